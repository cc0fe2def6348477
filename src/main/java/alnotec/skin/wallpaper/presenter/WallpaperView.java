/*
 * Callbacks a presenter calls to show wallpapers or to report an error for the first page or a
 * later one.
 */
package alnotec.skin.wallpaper.presenter;

import java.util.List;

import alnotec.skin.wallpaper.model.Wallpaper;

public interface WallpaperView extends BasePresenter.ErrorListener {

    void showWallpapers(List<Wallpaper> wallpapers);

    void showError(Exception e);

    void showNextPageError(Exception e);
}
