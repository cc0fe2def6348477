/*
 * Base for RecyclerView holders that bind annotated views in the constructor and fill each row
 * from typed data.
 */
package alnotec.skin.wallpaper.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;

    public BaseHolder(View itemView) {
        super(itemView);
        // Runs before subclass constructor bodies, so their bound views are already set there.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public abstract void bind(T data, int position);

    public void onItemClick() {}
}
