/*
 * OkHttp interceptor that sets Cache-Control by connectivity: online responses are marked
 * cacheable for a day, and offline requests are forced to the local cache.
 */
package alnotec.skin.wallpaper.cache;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;

import java.io.IOException;

import alnotec.skin.wallpaper.util.NetworkUtils;

public final class CacheInterceptor implements Interceptor {

    private Context context;
    private int maxAgeSeconds;

    public CacheInterceptor(Context context) {
        this.context = context;
        // 60 * 60 * 24 = 86400 seconds, one day.
        maxAgeSeconds = 60 * 60 * 24;
    }

    // Online: cache for a day; offline: serve cached data up to four weeks old
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheControl;

        if(NetworkUtils.isConnected(context)) {
            cacheControl = "public, max-age=" + maxAgeSeconds;
        } else {
            // max-stale is 60*60*24*28 = 2419200 seconds. With only-if-cached, OkHttp answers from
            // the cache, or with a 504 response when nothing is cached, instead of using the
            // network.
            cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;
            request = request.newBuilder().header("Cache-Control", cacheControl).build();
        }

        return chain.proceed(request).newBuilder()
                .header("Cache-Control", cacheControl).build();
    }
}
