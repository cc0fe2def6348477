/*
 * The ButterKnife binding for BaseFragmentWall: the constructor finds the RecyclerView in the
 * fragment's view and assigns it to the recycler field, and unbind sets that field back to null,
 * which the delayed load in onLoadMore checks.
 */
package alnotec.skin.wallpaper.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vollvozskin.powerrangerswallpaper.R;

public class BaseFragmentWall_ViewBinding implements Unbinder {
    private BaseFragmentWall target;

    public BaseFragmentWall_ViewBinding(BaseFragmentWall target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseFragmentWall target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
