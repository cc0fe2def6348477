/*
 * Fills the image and progress fields of a placeholder holder from its item view, and unbind
 * clears them. The holder reference is nulled first, so a second unbind throws.
 */
package alnotec.skin.wallpaper.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vollvozskin.powerrangerswallpaper.R;

public class HolderWallEmpty_ViewBinding implements Unbinder {
  private HolderWallEmpty target;

  public HolderWallEmpty_ViewBinding(HolderWallEmpty target, View source) {
    this.target = target;

    // Construction fails if a required view is absent.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    HolderWallEmpty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.progress = null;
  }
}
