package alnotec.skin.wallpaper.presenter;

import c.b_2;
import c.d_2;
import c.l;

import java.util.List;

import alnotec.skin.wallpaper.data.DbProvider;
import alnotec.skin.wallpaper.data.RetrofitProvider;
import alnotec.skin.wallpaper.model.Wallpaper;

public class WallpaperPresenter extends BasePresenter<WallpaperView>
        implements d_2<List<Wallpaper>> {

    private int attempt;

    public WallpaperPresenter(WallpaperView view) {
        super(view);
    }

    private boolean isFirstAttempt() {
        return attempt == 0;
    }

    /**
     * Attempt 0 reports through showError; any other attempt reports through showFavoritesError.
     */
    private void notifyFailure() {
        if(isFirstAttempt()) {
            view.showError(null);
        } else {
            view.showFavoritesError(null);
        }
    }

    public void loadWallpapers(int attempt) {
        this.attempt = attempt;
        String url = "https://ia801503.us.archive.org/16/items/example-wallpapers/powerrangers.json";
        RetrofitProvider.getService().getWallpapers(url).a(this);
    }

    @Override
    public void a(b_2<List<Wallpaper>> call, l<List<Wallpaper>> response) {
        // The callback can arrive after detach; it is dropped then.
        if(view == null) return;
        // A failed response, a null body and an empty list all count as failure.
        if(!response.a() || response.b() == null || response.b().isEmpty()) {
            notifyFailure();
        } else {
            // For attempts above 1 even a non-empty result goes to notifyFailure; only attempts 0
            // and 1 display data.
            if(attempt > 1) {
                notifyFailure();
            } else {
                view.showWallpapers(response.b());
            }
        }
    }

    @Override
    public void a(b_2<List<Wallpaper>> call, Throwable t) {
        if(view == null) return;
        // On a transport error, both notifyFailure and onError run.
        notifyFailure();
        view.onError(null);
    }

    public void loadFavorites() {
        if(view == null) return;
        // Reads the database on the calling thread.
        List<Wallpaper> favorites = DbProvider.getDatabase().getAllFavorites();
        // An empty list goes to showError, not showFavoritesError.
        if(!favorites.isEmpty()) view.showWallpapers(favorites);
        else view.showError(null);
    }
}
