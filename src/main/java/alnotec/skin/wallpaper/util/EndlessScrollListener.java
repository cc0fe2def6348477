/*
 * RecyclerView scroll listener that asks for more data when scrolling stops with the last item in
 * view. It fires once, then stays silent until the owner calls setLoading(false).
 * setEnabled(false) switches it off.
 */
package alnotec.skin.wallpaper.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadMoreListener listener;

    private boolean enabled;
    /**
     * Set to true when onLoadMore fires. Only a setLoading(false) call clears it, so without one
     * no further loads are requested.
     */
    private boolean loading;

    public EndlessScrollListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnabled(true);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Disabled or loading is skipped
        if(!enabled || loading) return;

        // Checked only when scrolling settles, not on every scroll step.
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            if(listener != null) {
                boolean reachedEnd;
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if(lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    // With 20 items, a last visible position of 19 meets 19 and counts as the end.
                    // With no items, NO_POSITION (-1) meets -1 and also counts.
                    reachedEnd = llm.findLastVisibleItemPosition() >= llm.getItemCount() - 1;
                } else {
                    GridLayoutManager glm = (GridLayoutManager) lm;
                    reachedEnd = glm.findLastVisibleItemPosition() >= glm.getItemCount() - 1;
                }
                if(reachedEnd) {
                    // Set before the callback, so idle events that arrive while loading are
                    // skipped.
                    loading = true;
                    listener.onLoadMore();
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
