package alnotec.skin.wallpaper.data;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
                    service = new Retrofit.Builder()
                            .baseUrl("https://archive.org/")
                            .client(HttpClientFactory.buildHttpClient(AppAlnotecSkin.getAppContext()))
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                            .build().create(WallpaperService.class);
                }
            }
        }
        return service;
    }
}
