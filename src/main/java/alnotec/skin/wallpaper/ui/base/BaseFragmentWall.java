/*
 * The shared base for wallpaper grid screens: it builds a SectionAdapter with an empty-state
 * section followed by a wallpaper section, lays the rows out with a GridLayoutManager and turns
 * presenter callbacks into adapter updates. The grid mode is read from AppPreferences in onCreate
 * and can be switched from the options menu, which saves it and re-attaches the adapter. Every
 * load goes through onLoadMore, which posts the subclass's loadData after a delay; it runs once
 * the activity is created and again on refresh. The fragment also serves as the
 * WallpaperAdapter.RemoveListener, so holders call back into removeItem and read the layout mode.
 */
package alnotec.skin.wallpaper.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.vollvozskin.powerrangerswallpaper.R;

import java.util.List;

import alnotec.skin.wallpaper.model.Wallpaper;
import alnotec.skin.wallpaper.presenter.WallpaperPresenter;
import alnotec.skin.wallpaper.presenter.WallpaperView;
import alnotec.skin.wallpaper.ui.activity.MainActivity;
import alnotec.skin.wallpaper.ui.adapter.SectionAdapter;
import alnotec.skin.wallpaper.ui.adapter.EmptyAdapter;
import alnotec.skin.wallpaper.ui.adapter.WallpaperAdapter;
import alnotec.skin.wallpaper.util.AppPreferences;
import alnotec.skin.wallpaper.util.EndlessScrollListener;
import alnotec.skin.wallpaper.util.GridModes;

public abstract class BaseFragmentWall extends BasePresenterFragment<WallpaperPresenter> implements WallpaperView, EndlessScrollListener.OnLoadMoreListener,
        WallpaperAdapter.RemoveListener {
    @BindView(R.id.recycler)
    protected RecyclerView recycler;
    /**
     * Computed from the mode in onCreate and recomputed by updateSpanCount; setupRecycler creates
     * layoutManager with it.
     */
    private int spanCount;
    private int layoutMode;
    private GridLayoutManager layoutManager;
    private WallpaperAdapter wallAdapter;
    private EmptyAdapter emptyAdapter;



    /**
     * The drawable given to the empty-state section.
     */
    protected abstract int getIconRes();






    /**
     * The empty section goes first so that it checks the wallpaper section right after it: with no
     * wallpapers it shows one full-width row, and it takes no rows once any arrive. Subclasses may
     * append more sections after these two.
     */
    protected SectionAdapter createAdapter() {
        return new SectionAdapter().add(emptyAdapter = new EmptyAdapter(getIconRes()))
                .add(wallAdapter = new WallpaperAdapter(this));
    }


    @Override
    public int getLayoutMode() {
        return layoutMode;
    }


    private void updateSpanCount() {
        // Called on orientation and mode changes, because the span depends on both the resources
        // and the mode.
        spanCount = GridModes.getGridSpan(getResources(), layoutMode);
        layoutManager.setSpanCount(spanCount);
    }


    protected void setupRecycler() {
        // Runs after the adapter is set in onViewCreated, and the span lookup reads wallAdapter,
        // which createAdapter assigns.
        recycler.setLayoutManager(layoutManager = new GridLayoutManager(getActivity(), spanCount));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A view type is its section's id: wallpapers take one cell, the rest fill the row
                if (recycler.getAdapter().getItemViewType(position) == wallAdapter.getId()) return 1;
                // For a span count of 3, an empty-state or loading row takes all 3 cells.
                return layoutManager.getSpanCount();
            }
        });
    }


    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * MainActivity.
     */
    private void updateMainActivity() {
        ((MainActivity) getActivity()).reloadAd();
    }


    @Override
    public final void removeItem(int position) {
        // The list taken here is the one the adapter shows, so removing from it changes the rows
        // directly.
        List<Wallpaper> items = wallAdapter.getItems();
        items.remove(position);
        // When the list becomes empty, the whole adapter is refreshed so the empty row appears.
        // Otherwise only this row is animated out; the empty section has no rows then, so the list
        // index matches the adapter position.
        if (items.isEmpty()) {
            emptyAdapter.setItem(true);
            recycler.getAdapter().notifyDataSetChanged();
        } else recycler.getAdapter().notifyItemRemoved(position);
    }


    @Override
    public void showError(Exception exception) {
        // Sets the empty section's item to true and rebinds every row.
        emptyAdapter.setItem(true);
        recycler.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void showWallpapers(List<Wallpaper> results) {
        // The results are copied in by element, so later changes to the results list do not reach
        // the grid.
        wallAdapter.addAll(results);
        recycler.getAdapter().notifyItemChanged(recycler.getAdapter().getItemCount());
    }


    @Override
    protected void initPresenter() {
        // BasePresenterFragment calls this in onCreate, and again in onViewCreated when
        // onDestroyView has cleared the presenter.
        presenter = new WallpaperPresenter(this);
    }






    @Override
    public void showNextPageError(Exception exception) {
        recycler.getAdapter().notifyItemChanged(recycler.getAdapter().getItemCount());
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.include_recycler;
    }


    /**
     * Clears the list in place, resets the empty item, redraws, asks MainActivity to reload its
     * ad, and schedules a fresh load.
     */
    public void refresh() {
        wallAdapter.getItems().clear();
        emptyAdapter.setItem(false);
        recycler.getAdapter().notifyDataSetChanged();
        updateMainActivity();
        onLoadMore();
    }


    @Override
    public final void onLoadMore() {
        // Every load, including the first, runs one second later on the recycler's thread. It is
        // dropped if the view it was asked from, and with it that view's presenter, is gone by then.
        RecyclerView view = recycler;
        // The unbinder sets recycler to null in onDestroyView, and a recreated view binds a
        // different instance, so the comparison fails in both cases.
        recycler.postDelayed(() -> { if (recycler == view) loadData(); }, 1000);
    }


    protected abstract void loadData();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is scheduled here, after onViewCreated has set up the adapter.
        onLoadMore();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Only portrait and landscape lead to a new span count, after which all rows are rebound.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                || orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateSpanCount();
            recycler.getAdapter().notifyItemRangeChanged(0, recycler.getAdapter().getItemCount());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode and span are read before any view exists, so setupRecycler can use spanCount.
        layoutMode = AppPreferences.getInstance(getActivity()).getGridMode();
        spanCount = GridModes.getGridSpan(getResources(), layoutMode);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu must contain an item whose id matches the saved mode.
        menu.findItem(GridModes.modeToId(getLayoutMode())).setChecked(true);
    }


    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView, because the unbind that runs there sets recycler to
        // null.
        SectionAdapter pureAdapter = (SectionAdapter) recycler.getAdapter();
        if (pureAdapter != null) pureAdapter.release();
        super.onDestroyView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.stretch:
            case R.id.portrait:
            case R.id.landscape:
            case R.id.square:
                // Choosing the mode that is already checked does nothing.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    // The mode is stored before re-attaching, because getLayoutRes and
                    // createHolder read it when holders are inflated again.
                    layoutMode = GridModes.idToMode(item.getItemId());
                    AppPreferences.getInstance(getActivity()).setGridMode(layoutMode);

                    // Re-attach the adapter so holders are inflated with the new layout
                    final SectionAdapter pureAdapter = (SectionAdapter) recycler.getAdapter();
                    recycler.setAdapter(null);
                    recycler.setAdapter(pureAdapter);

                    // The new mode's span is applied before every row is rebound.
                    updateSpanCount();
                    pureAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.refresh:
                refresh();
                break;
        }
        // Every item, handled here or not, is passed on to the superclass as well.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be set before setupRecycler, whose span lookup reads both
        // recycler.getAdapter() and wallAdapter.
        recycler.setAdapter(createAdapter());
        setupRecycler();
    }
}
