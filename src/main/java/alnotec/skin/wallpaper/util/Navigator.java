/*
 * Static helpers for starting screens. They open the app's store page with a web fallback, launch
 * an activity with a shared-element transition, or launch one with an optional Parcelable extra.
 */
package alnotec.skin.wallpaper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

public class Navigator {

    public static void openInPlayStore(Context context) {
        Uri marketUri = Uri.parse("market://details?id=com.example.wallpaper");

        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task entry.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // Reached when nothing handles the market: scheme, so the same page opens over HTTP in
            // an app that handles web links.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.wallpaper")));
        }
    }

    public static void startActivityWithImage(Context context, Intent intent, View imageView) {
        // The launched screen's view must carry the transition name "image" for the shared-element
        // animation to match.
        startActivityWithTransition(context, intent, imageView, "image");
    }

    public static void startActivityWithTransition(Context context, Intent intent, View view, String transitionName) {
        // context must be an android.support.v7.app.AppCompatActivity; any other Context throws
        // ClassCastException here.
        context.startActivity(intent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation((android.support.v7.app.AppCompatActivity) context, view, transitionName).toBundle());
    }

    public static void startActivity(Context context, Class<? extends Activity> activityClass) {
        startActivityWithExtra(context, activityClass, null, null);
    }

    public static void startActivityWithExtra(Context context, Class<? extends Activity> activityClass, String extraName, Parcelable extra) {
        Intent intent = new Intent(context, activityClass);
        // The extra is added only when both the name and the value are non-null. startActivity
        // passes two nulls to get a plain intent.
        if(extraName != null && extra != null) {
            intent.putExtra(extraName, extra);
        }
        context.startActivity(intent);
    }
}
