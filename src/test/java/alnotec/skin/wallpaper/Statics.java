package alnotec.skin.wallpaper;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;

import alnotec.skin.wallpaper.data.DbProvider;
import alnotec.skin.wallpaper.data.RetrofitProvider;
import alnotec.skin.wallpaper.util.AppPreferences;

/**
 * Robolectric builds a new application for every test in one JVM, while the app keeps its
 * preferences, database and HTTP service in process-wide singletons, which are cleared here
 * as a new process would start. Tests call clear() when they end, before the next application
 * starts.
 */
public final class Statics {

    public static void clear() throws Exception {
        clear(AppPreferences.class, "instance");
        clear(DbProvider.class, "database");
        clear(RetrofitProvider.class, "service");
        clear(Glide.class, "glide");
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
