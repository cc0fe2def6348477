/*
 * The favorites grid: isFavorite returns true, so holders can remove items; the empty state uses
 * the favorite icon; and each load asks the presenter for favorites without a page number.
 */
package alnotec.skin.wallpaper.ui.fragment;

import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.ui.base.BaseFragmentWall;

public class FavoriteFragment extends BaseFragmentWall {
    @Override
    protected int getIconRes() {
        return R.drawable.ic_favorite;
    }


    @Override
    protected void loadData() {
        presenter.loadFavorites();
    }


    @Override
    public boolean isFavorite() {
        return true;
    }


}
