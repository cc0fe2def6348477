/*
 * A section with at most one row: it counts 1 while shouldShow allows it and 0 otherwise, and
 * returns the same stored item for any position.
 */
package alnotec.skin.wallpaper.ui.adapter;

public abstract class SingleItemAdapter<T> extends Section<T> {
    private T item;



    public SingleItemAdapter(T item) {
        setItem(item);
    }


    @Override
    public int getItemCount(SectionAdapter adapter) {
        return shouldShow(adapter) ? 1 : 0;
    }


    @Override
    public T getItem(int position) {
        return item;
    }


    public void setItem(T item) {
        this.item = item;
    }


    public T getItem() {
        return item;
    }


}
