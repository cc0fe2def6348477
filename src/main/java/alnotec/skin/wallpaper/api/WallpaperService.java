package alnotec.skin.wallpaper.api;

import c.b.f;
import c.b.x;
import c.b_2;

import java.util.List;

import alnotec.skin.wallpaper.model.Wallpaper;

public interface WallpaperService {

    /**
     * The caller passes a full URL as cat; see WallpaperPresenter.loadWallpapers.
     */
    @f
    b_2<List<Wallpaper>> getWallpapers(@x String cat);
    
}
