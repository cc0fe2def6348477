package alnotec.skin.wallpaper.data;

import a.x;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import alnotec.skin.wallpaper.cache.CacheInterceptor;

class HttpClientFactory {

    static x buildHttpClient(Context context) {
        // The cache directory "http" and a limit of 20 * 1024 * 1024 = 20,971,520 bytes go to the
        // client builder.
        File file = new File(context.getCacheDir(), "http");
        // Each registration gets its own CacheInterceptor instance.
        return new x.a_2()
                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .a(new a.c_2(file, 20 * 1024 * 1024))
                .b(new CacheInterceptor(context))
                .a(new CacheInterceptor(context))
                .a();
    }
}
