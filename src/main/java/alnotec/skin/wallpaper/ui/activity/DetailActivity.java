/*
 * Shows one wallpaper at full size and lets the user set it as the device wallpaper. onCreate
 * tints the status bar on API 21 and up, runs the base setup, then calls loadImage. loadImage
 * reads a Wallpaper from the intent and has Glide decode its url into a bitmap. On success the
 * bitmap is kept in a field, shown, made zoomable and the set menu item is enabled. The menu
 * handler checks that same field before applyWallpaper hands the bitmap to WallpaperManager, and
 * back press releases the zoom attacher.
 */
package alnotec.skin.wallpaper.ui.activity;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vollvozskin.powerrangerswallpaper.R;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.IOException;

import alnotec.skin.wallpaper.AppAlnotecSkin;
import alnotec.skin.wallpaper.model.Wallpaper;
import alnotec.skin.wallpaper.ui.base.BaseActivity;

/**
 * Wallpaper's details.
 */
public class DetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
  @BindView(R.id.progress) ProgressBar progress;
  @BindView(R.id.image) ImageView image;
  
  /**
   * Stays null until Glide delivers the image, and onMenuItemClick uses that null to ignore the
   * set action before loading succeeds.
   */
  private Bitmap bitmap;
  /**
   * Created only when loading succeeds, so onBackPressed must check it for null before cleanup.
   */
  private PhotoViewAttacher attacher;

  private void showToast(@StringRes int message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void tintStatusBar() {
    getWindow().setStatusBarColor(Color.BLACK);
  }

  private void loadImage() {
    // The launching intent must carry a Wallpaper parcel under this key.
    Wallpaper wallpaper = getIntent().getParcelableExtra("EXTRA_KEY");
    // SIZE_ORIGINAL on both sides asks for the full-resolution bitmap rather than one scaled to
    // the view, and DiskCacheStrategy.NONE keeps the decoded image out of the disk cache.
    Glide.with(this).load(wallpaper.url)
      .asBitmap().override(SIZE_ORIGINAL, SIZE_ORIGINAL)
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .into(new SimpleTarget<Bitmap>() {

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
          progress.setVisibility(View.GONE);
          // The set item is enabled only here, once a bitmap exists to apply.
          toolbar.getMenu().findItem(R.id.set).setEnabled(true);
          bitmap = resource;
          image.setImageBitmap(resource);
          // The attacher is built after the bitmap is set, so pinch zoom works on the loaded
          // image.
          attacher = new PhotoViewAttacher(image);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
          // On failure the bitmap field stays null, so a later tap on set does nothing.
          progress.setVisibility(View.GONE);
          Toast.makeText(
            DetailActivity.this,
            R.string.notif_error,
            Toast.LENGTH_SHORT
          ).show();
        }
      });
  }

  private void applyWallpaper() {
    showToast(R.string.notif_preparing_wall);
    // The work waits 200 ms on the view's handler, after the preparing toast is posted, and
    // setBitmap then runs on the main thread.
    image.postDelayed(() -> {
      WallpaperManager manager = WallpaperManager.getInstance(DetailActivity.this);
      int message;
      try {
        manager.setBitmap(bitmap);
        message = R.string.notif_set_wall_success;
      } catch (IOException e) {
        message = R.string.notif_set_wall_fail;
      }
      // Notify result to user.
      showToast(message);
      // An ad is offered after the result toast, whether setting the wallpaper succeeded or
      // failed.
      AppAlnotecSkin.getInstance().showAdIfReady();
    }, 200);
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    if (item.getItemId() == R.id.set && bitmap != null) {
      applyWallpaper();
    }
    // Every item is reported as handled, including set taps ignored while the bitmap is still
    // null.
    return true;
  }

  @Override protected int getLayoutRes() {
    return R.layout.activity_detail;
  }

  @Override protected void initToolbar() {
    toolbar.setNavigationIcon(R.drawable.ic_back);
    toolbar.setNavigationOnClickListener(view -> onBackPressed());
    toolbar.inflateMenu(R.menu.menu_detail);
    toolbar.setOnMenuItemClickListener(this);
    // Pad the menu item title with trailing spaces.
    MenuItem item = toolbar.getMenu().findItem(R.id.set);
    // Four trailing spaces are appended to the title already inflated from the menu.
    item.setTitle(item.getTitle() + "    ");
  }

  @Override public void onBackPressed() {
    if (attacher != null) attacher.cleanup();
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // setStatusBarColor exists from API 21.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      tintStatusBar();
    }
    // The status bar is tinted before the base onCreate runs.
    super.onCreate(savedInstanceState);
    loadImage();
  }
}
