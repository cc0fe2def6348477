/*
 * The paged wallpaper grid: it adds a loading footer after the base sections and attaches an
 * EndlessScrollListener that calls onLoadMore. Each page that arrives advances the page counter,
 * and the footer stays only if that page was larger than the sizeLimitResult integer. Any error
 * turns the listener off and hides the footer. refresh goes back to page 1 and turns the listener
 * on again.
 */
package alnotec.skin.wallpaper.ui.fragment;

import com.vollvozskin.powerrangerswallpaper.R;

import java.util.List;

import alnotec.skin.wallpaper.model.Wallpaper;
import alnotec.skin.wallpaper.ui.adapter.SectionAdapter;
import alnotec.skin.wallpaper.ui.adapter.LoadingAdapter;
import alnotec.skin.wallpaper.ui.base.BaseFragmentWall;
import alnotec.skin.wallpaper.util.EndlessScrollListener;

public class HomeFragment extends BaseFragmentWall implements EndlessScrollListener.OnLoadMoreListener {
    private EndlessScrollListener loader;
    private LoadingAdapter loadingAdapter;
    /**
     * The next page to request: it starts at 1 and goes up by one each time a page arrives.
     */
    private int page = 1;
    private int limit;

    @Override
    public void showError(Exception exception) {
        loader.setEnabled(false);
        loadingAdapter.setLoading(false);
        super.showError(exception);
    }

    @Override
    public void showWallpapers(List<Wallpaper> results) {
        page++;
        // With a limit of 20, a page of 21 results keeps the footer and a page of 20 hides it.
        loadingAdapter.setLoading(results.size() > limit);
        loader.setLoading(false);
        super.showWallpapers(results);
    }

    @Override
    public void showNextPageError(Exception exception) {
        loader.setEnabled(false);
        loadingAdapter.setLoading(false);
        super.showNextPageError(exception);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_thumb;
    }


    @Override
    protected void loadData() {
        presenter.loadWallpapers(page);
    }

    @Override
    protected SectionAdapter createAdapter() {
        return super.createAdapter().add(loadingAdapter = new LoadingAdapter(false));
    }

    @Override
    protected void setupRecycler() {
        super.setupRecycler();

        // Read here because setupRecycler runs in onViewCreated, when the resources are available.
        limit = getResources().getInteger(R.integer.sizeLimitResult);
        loader = new EndlessScrollListener(this);
        recycler.addOnScrollListener(loader);
    }

    @Override
    public void refresh() {
        page = 1;
        loadingAdapter.setLoading(false);
        super.refresh();
        // Turned back on only after super.refresh has cleared the list and scheduled page 1.
        loader.setEnabled(true);
    }

    @Override
    public boolean isFavorite() {
        return false;
    }
}
