package alnotec.skin.wallpaper.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import java.util.List;

import alnotec.skin.wallpaper.model.Wallpaper;

public interface WallpaperService {

    /**
     * The caller passes a full URL; see WallpaperPresenter.loadWallpapers.
     */
    @GET
    Call<List<Wallpaper>> getWallpapers(@Url String url);
    
}
