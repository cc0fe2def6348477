/*
 * Favorites-list row: its heart button acts as a close button that drops the item from the store
 * and asks the listener to remove that row.
 */
package alnotec.skin.wallpaper.ui.holder;

import android.view.View;

import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.ui.adapter.WallpaperAdapter.RemoveListener;

/**
 * Wallpaper view holder
 */
public class RemovableWallHolder extends HolderWall {

    private RemoveListener removeListener;

    /**
     * Constructs wallpaper view holder with remove button
     *
     * @param removeListener {@link RemoveListener}
     */
    public RemovableWallHolder(View itemView, RemoveListener removeListener) {
        super(itemView);
        this.removeListener = removeListener;
    }

    @Override
    public void toggleFavorite() {
        if (wallpaper == null)
            return;

        favoriteManager.removeFavorite(wallpaper, R.string.notif_removed_from_favorite, true);
        // The position is read at tap time, so it reflects any earlier inserts or removals.
        removeListener.removeItem(getAdapterPosition());
    }

    @Override
    public void updateFavoriteIcon() {
        // Ignores the store, so every row shows the close icon.
        favorite.setImageResource(R.drawable.ic_close);
    }

}
