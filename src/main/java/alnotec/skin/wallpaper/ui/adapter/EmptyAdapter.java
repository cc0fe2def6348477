/*
 * A one-row section that shows an empty-state view with the icon given at construction, while the
 * section placed right after it in the SectionAdapter has no rows.
 */
package alnotec.skin.wallpaper.ui.adapter;

import android.view.View;

import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.ui.holder.BaseHolder;
import alnotec.skin.wallpaper.ui.holder.HolderWallEmpty;

/**
 * It must not be the last section, because shouldShow reads the section at the next index.
 */
public class EmptyAdapter extends SingleItemAdapter<Boolean> {
    private int iconRes;

    public EmptyAdapter(int iconRes) {
        // The Boolean item starts as false and is changed only by callers; shouldShow never reads
        // it.
        super(false);
        this.iconRes = iconRes;
    }



    @Override
    public int getLayoutRes() {
        return R.layout.holder_wall_empty;
    }


    @Override
    public BaseHolder<Boolean> createHolder(View view, int viewType) {
        return new HolderWallEmpty(view, iconRes);
    }


    // Visible only while the section that follows this one has no items
    @Override
    public boolean shouldShow(SectionAdapter adapter) {
        return adapter.getSection(adapter.indexOf(this) + 1).getItemCount(adapter) == 0;
    }


}
