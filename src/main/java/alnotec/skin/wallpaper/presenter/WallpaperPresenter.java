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

    private int page;

    public WallpaperPresenter(WallpaperView view) {
        super(view);
    }

    private boolean isFirstPage() {
        return page == 1;
    }

    /**
     * Page 1 reports through showError; any other page reports through showNextPageError.
     */
    private void notifyFailure() {
        if(isFirstPage()) {
            view.showError(null);
        } else {
            view.showNextPageError(null);
        }
    }

    public void loadWallpapers(int page) {
        this.page = page;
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
            // For pages above 1 even a non-empty result goes to notifyFailure; only pages 0 and 1
            // display data.
            if(page > 1) {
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
        // An empty list goes to showError, not showNextPageError.
        if(!favorites.isEmpty()) view.showWallpapers(favorites);
        else view.showError(null);
    }
}
