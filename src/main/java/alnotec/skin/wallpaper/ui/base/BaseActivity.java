/*
 * A base activity that sets the content view from getLayoutRes, binds views with ButterKnife and
 * installs the bound toolbar as the action bar with a back icon that calls onBackPressed. The
 * order in onCreate matters: the layout must exist before binding, and the toolbar must be bound
 * before initToolbar uses it.
 */
package alnotec.skin.wallpaper.ui.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vollvozskin.powerrangerswallpaper.R;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;


    /**
     * navigationIcon is a drawable resource id.
     */
    protected void setToolbar(int navigationIcon, View.OnClickListener listener) {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setNavigationOnClickListener(listener);
    }


    protected abstract int getLayoutRes();


    /**
     * Subclasses can override this to use another icon or click handler.
     */
    protected void initToolbar() {
        setToolbar(R.drawable.ic_back, view -> onBackPressed());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        unbinder = ButterKnife.bind(this);
        initToolbar();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }


}
