/*
 * Shows one wallpaper thumbnail with a heart button backed by the favorites store. bind stores the
 * item, loads a scaled bitmap and sets the heart from the store; tapping the heart flips favorite
 * state and icon together, and tapping the row opens the detail screen and counts toward an ad.
 */
package alnotec.skin.wallpaper.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.AppAlnotecSkin;
import alnotec.skin.wallpaper.data.DbProvider;
import alnotec.skin.wallpaper.data.FavoriteDbHelper;
import alnotec.skin.wallpaper.model.Wallpaper;
import alnotec.skin.wallpaper.ui.activity.DetailActivity;
import alnotec.skin.wallpaper.util.Navigator;

public class HolderWall extends BaseHolder<Wallpaper> {

    @BindView(R.id.favorite)
    protected ImageView favorite;
    @BindView(R.id.image)
    protected ImageView image;

    protected Wallpaper wallpaper;
    /**
     * Fetched once, when the holder is created.
     */
    protected FavoriteDbHelper favoriteManager = DbProvider.getDatabase();

    public HolderWall(View itemView) {
        super(itemView);
        // Safe here because super has already bound the views.
        favorite.setOnClickListener(v -> toggleFavorite());
        itemView.setOnClickListener(v -> onItemClick());
    }

    public void toggleFavorite() {
        // Before the first bind there is no item, so taps do nothing.
        if (wallpaper == null)
            return;

        if (favoriteManager.isFavorite(wallpaper)) {
            favoriteManager.removeFavorite(wallpaper, R.string.notif_removed_from_favorite, true);
            favorite.setImageResource(R.drawable.ic_favorite_border);
        } else {
            favoriteManager.addFavorite(wallpaper, R.string.notif_added_to_favorite, true);
            favorite.setImageResource(R.drawable.ic_favorite_small);
        }
    }

    @Override
    public void bind(Wallpaper wallpaper, int position) {
        this.wallpaper = wallpaper;

        // The bitmap is scaled to 644 by 480 and the resized result is disk-cached, so scrolling
        // back reuses it.
        Glide.with(context)
                .load(wallpaper.url)
                .asBitmap()
                .override(644, 480)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(image);

        // Must follow the wallpaper assignment, because the icon is chosen by querying the store
        // with it.
        updateFavoriteIcon();
    }

    @Override
    public void onItemClick() {
        if (wallpaper == null) return;
        Intent intent = new Intent(context, DetailActivity.class);
        // The wallpaper travels under EXTRA_KEY, and the thumbnail view is handed to the navigator
        // along with the intent.
        Navigator.startActivityWithImage(context, intent.putExtra("EXTRA_KEY", wallpaper), image);
        AppAlnotecSkin.getInstance().countAndShowAd();
    }


    public void updateFavoriteIcon(){
        favorite.setImageResource(
                favoriteManager.isFavorite(wallpaper) ? R.drawable.ic_favorite_small : R.drawable.ic_favorite_border);
    }

}
