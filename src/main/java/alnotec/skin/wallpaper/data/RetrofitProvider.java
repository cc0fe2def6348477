package alnotec.skin.wallpaper.data;

import c.m;

import com.google.b.g;

import alnotec.skin.wallpaper.AppAlnotecSkin;
import alnotec.skin.wallpaper.api.WallpaperService;

public class RetrofitProvider {

    private static WallpaperService service;

    /**
     * Built once on first use and then reused. The HTTP client is built from the application
     * context, so AppAlnotecSkin.onCreate must have run.
     */
    public static WallpaperService getService() {
        if(service == null) {
            synchronized (RetrofitProvider.class) {
                if(service == null) {
                    service = new m.a_2()
                            .a("https://archive.org/")
                            .a(HttpClientFactory.buildHttpClient(AppAlnotecSkin.getAppContext()))
                            .a(c.a.a.a_2.a(new g().a().b()))
                            .a().a(WallpaperService.class);
                }
            }
        }
        return service;
    }
}
