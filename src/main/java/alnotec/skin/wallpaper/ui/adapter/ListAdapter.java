/*
 * A section backed by a List whose row count is the list size while shouldShow allows it, and zero
 * otherwise.
 */
package alnotec.skin.wallpaper.ui.adapter;

import java.util.List;

public abstract class ListAdapter<T> extends Section<T> {
    private List<T> items;


    public ListAdapter(List<T> items) {
        // The list is kept by reference, so addAll and changes made through getItems both alter
        // the rows shown.
        this.items = items;
    }


    @Override
    public int getItemCount(SectionAdapter adapter) {
        if (shouldShow(adapter)) return items.size();
        return 0;
    }


    @Override
    public T getItem(int position) {
        return items.get(position);
    }


    public void addAll(List<T> results) {
        items.addAll(results);
    }


    public List<T> getItems() {
        return items;
    }


}
