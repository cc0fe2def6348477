/*
 * Binds the navigation view and drawer of a MainActivity by id on top of the base binding. unbind
 * clears them and rejects a repeated call.
 */
package alnotec.skin.wallpaper.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.ui.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Both lookups throw if the layout lacks the id or the view has another type.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled before the fields, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.drawer = null;

    super.unbind();
  }
}
