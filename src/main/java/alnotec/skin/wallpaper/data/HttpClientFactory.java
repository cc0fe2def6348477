/*
 * Builds the OkHttp client with 30-second timeouts, a disk cache and the connectivity-based cache
 * rules.
 */
package alnotec.skin.wallpaper.data;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import alnotec.skin.wallpaper.cache.CacheInterceptor;

class HttpClientFactory {

    static OkHttpClient buildHttpClient(Context context) {
        File file = new File(context.getCacheDir(), "http");
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(file, 20 * 1024 * 1024))
                .addNetworkInterceptor(new CacheInterceptor(context))
                .addInterceptor(new CacheInterceptor(context))
                .build();
    }
}
