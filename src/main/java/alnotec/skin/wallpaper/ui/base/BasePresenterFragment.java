package alnotec.skin.wallpaper.ui.base;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import alnotec.skin.wallpaper.presenter.BasePresenter;

public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment implements BasePresenter.ErrorListener {
    protected T presenter;


    protected abstract void initPresenter();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, and again in onViewCreated for a recreated view.
        initPresenter();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) initPresenter();
    }


    @Override
    public void onError(String error) {
        View view = getView();
        if (view != null) {
            // The message is fixed. Nothing is shown if the view is gone by the time the post
            // runs.
            view.postDelayed(() -> {
                if (getView() == view) Snackbar.make(view, "Can't connect right now", Snackbar.LENGTH_LONG).show();
            }, 1200);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter stays null from here until the view is created again.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }



}
