package alnotec.skin.wallpaper.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import alnotec.skin.wallpaper.data.DbProvider;
import alnotec.skin.wallpaper.data.RetrofitProvider;
import alnotec.skin.wallpaper.model.Wallpaper;

public class WallpaperPresenter extends BasePresenter<WallpaperView>
        implements Callback<List<Wallpaper>> {

    private int attempt;

    public WallpaperPresenter(WallpaperView view) {
        super(view);
    }

    private boolean isFirstAttempt() {
        return attempt == 1;
    }

    /**
     * Attempt 1, the first page, reports through showError; any other attempt reports through
     * showFavoritesError.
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
        // The system property "wallpaper.feed.url" points the feed at another server, e.g. on this machine.
        String url = System.getProperty("wallpaper.feed.url", "https://ia801503.us.archive.org/16/items/example-wallpapers/powerrangers.json");
        RetrofitProvider.getService().getWallpapers(url).enqueue(this);
    }

    @Override
    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
        // The callback can arrive after detach; it is dropped then.
        if(view == null) return;
        // A failed response, a null body and an empty list all count as failure.
        if(!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
            notifyFailure();
        } else {
            // For attempts above 1 even a non-empty result goes to notifyFailure; only attempts 0
            // and 1 display data.
            if(attempt > 1) {
                notifyFailure();
            } else {
                view.showWallpapers(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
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
