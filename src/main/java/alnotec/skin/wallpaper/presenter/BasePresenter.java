/*
 * Holds a presenter's view. After detach the field is null, so presenters check it before using
 * it.
 */
package alnotec.skin.wallpaper.presenter;

public class BasePresenter<T> {

    protected T view;

    public BasePresenter(T view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public interface ErrorListener {
        void onError(String message);
    }
}
