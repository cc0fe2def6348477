/*
 * Sets the image and favorite fields of a wallpaper holder from its item view, and unbind clears
 * them again. The holder reference is nulled before the fields, so a second unbind throws.
 */
package alnotec.skin.wallpaper.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vollvozskin.powerrangerswallpaper.R;

public class HolderWall_ViewBinding implements Unbinder {
  private HolderWall target;

  public HolderWall_ViewBinding(HolderWall target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Both must be ImageViews; a missing or wrongly typed view fails here.
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
  }

  @Override
  public void unbind() {
    HolderWall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.favorite = null;
  }
}
