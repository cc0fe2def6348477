/*
 * A one-row footer section holding a Boolean flag: it shows the loading layout while the flag is
 * true and takes no rows while it is false.
 */
package alnotec.skin.wallpaper.ui.adapter;

import android.view.View;

import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.ui.holder.BaseHolder;

public class LoadingAdapter extends SingleItemAdapter<Boolean> {


    public LoadingAdapter(Boolean item) {
        super(item);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.holder_loading;
    }


    @Override
    public BaseHolder<Boolean> createHolder(View view, int viewType) {
        // The holder binds nothing, so the row always shows the layout as inflated.
        return new BaseHolder<Boolean>(view) {
            @Override
            public void bind(Boolean item, int position) {

            }
        };
    }


    public void setLoading(boolean loading) {
        setItem(loading);
    }


    @Override
    public boolean shouldShow(SectionAdapter adapter) {
        // getItem() is unboxed here, so the flag must never be set to null.
        return getItem();
    }


}
