/*
 * Binds the progress bar and image views of a DetailActivity by id, after the base binding has
 * bound its own views. unbind nulls those fields and refuses to run twice.
 */
package alnotec.skin.wallpaper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.ui.base.BaseActivity_ViewBinding;

public class DetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetailActivity target;

  /**
   * findRequiredViewAsType throws if the id is absent from the source view or the view has a
   * different type, so the layout must contain both.
   */
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // touching an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.image = null;

    super.unbind();
  }
}
