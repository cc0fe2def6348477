/*
 * The wallpaper grid section: it holds a growing list of Wallpaper items and leaves the choice of
 * layout and holder type to a RemoveListener, which the hosting fragment implements.
 */
package alnotec.skin.wallpaper.ui.adapter;

import android.view.View;

import com.vollvozskin.powerrangerswallpaper.R;

import java.util.ArrayList;

import alnotec.skin.wallpaper.model.Wallpaper;
import alnotec.skin.wallpaper.ui.holder.BaseHolder;
import alnotec.skin.wallpaper.ui.holder.HolderWall;
import alnotec.skin.wallpaper.ui.holder.RemovableWallHolder;
import alnotec.skin.wallpaper.util.GridModes;

public class WallpaperAdapter extends ListAdapter<Wallpaper> {
    private RemoveListener listener;


    /**
     * Starts with its own empty ArrayList, which callers fill through addAll.
     */
    public WallpaperAdapter(RemoveListener listener) {
        super(new ArrayList<>());
        this.listener = listener;
    }


    @Override
    public int getLayoutRes() {
        // Stretch, landscape and square have their own layouts; any other mode is portrait
        switch (listener.getLayoutMode()) {
            case GridModes.MODE_STRETCH:
                return R.layout.holder_wall_stretch;
            case GridModes.MODE_LANDSCAPE:
                return R.layout.holder_wall_land;
            case GridModes.MODE_SQUARE:
                return R.layout.holder_wall_square;

            default:
                return R.layout.holder_wall_port;
        }
    }


    @Override
    public BaseHolder<Wallpaper> createHolder(View view, int viewType) {
        // Favorites screens get a holder that is given the listener, so it can call removeItem;
        // other screens get a plain HolderWall.
        if (listener.isFavorite()) return new RemovableWallHolder(view, listener);
        return new HolderWall(view);
    }




    @Override
    public int getLimit() {
        // Always 10, so setLimit has no effect on what this section reports.
        return 10;
    }


    /**
     * getLayoutMode and isFavorite are read each time a holder's layout or type is chosen, so a
     * changed mode applies only to holders inflated afterwards.
     */
    public interface RemoveListener {
        void removeItem(int position);


        int getLayoutMode();

        boolean isFavorite();


    }
}
