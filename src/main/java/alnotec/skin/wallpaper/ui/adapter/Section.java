/*
 * The contract for one block of rows in a SectionAdapter: subclasses supply a layout, a row count
 * that may depend on the whole adapter, the item at a position and a factory for holders.
 */
package alnotec.skin.wallpaper.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alnotec.skin.wallpaper.ui.holder.BaseHolder;

public abstract class Section<T> {
    /**
     * limit and id are plain stored values that stay 0 until set.
     */
    private int limit;
    private int id;


    public abstract int getLayoutRes();


    public abstract int getItemCount(SectionAdapter adapter);


    public abstract T getItem(int position);


    public abstract BaseHolder<T> createHolder(View view, int viewType);


    /**
     * The view is inflated with parent for its layout params but not attached, since the
     * RecyclerView adds it, and is then passed to createHolder.
     */
    public final BaseHolder<T> inflateHolder(ViewGroup parent, int viewType) {
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false), viewType);
    }


    public int getLimit() {
        return limit;
    }


    public int getItemViewType(int position) {
        return -1;
    }


    public boolean shouldShow(SectionAdapter adapter) {
        return true;
    }


    public void setLimit(int limit) {
        this.limit = limit;
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }




}
