package alnotec.skin.wallpaper.cache;

import a.aa;
import a.ac;
import a.u;

import android.content.Context;

import java.io.IOException;

import alnotec.skin.wallpaper.util.NetworkUtils;

public final class CacheInterceptor implements u {

    private Context context;
    private int maxAgeSeconds;

    public CacheInterceptor(Context context) {
        this.context = context;
        // One day: 60 * 60 * 24 = 86,400 seconds.
        maxAgeSeconds = 60 * 60 * 24;
    }

    // Online: cache for a day; offline: serve cached data up to four weeks old
    @Override
    public ac a(a_2 chain) throws IOException {
        aa request = chain.a();
        String cacheControl;

        // Checked on every request, so the header follows the network state at that moment.
        if(NetworkUtils.isConnected(context)) {
            cacheControl = "public, max-age=" + maxAgeSeconds;
        } else {
            // Four weeks: 60 * 60 * 24 * 28 = 2,419,200 seconds.
            cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;
        }

        return chain.a(request).i()
                .a("Cache-Control", cacheControl).a();
    }
}
