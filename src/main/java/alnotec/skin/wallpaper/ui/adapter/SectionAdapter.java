/*
 * Joins an ordered list of sections into one flat RecyclerView list. Each inserted section takes
 * the next counter value as its id and is stored both in the ordered list and in a SparseArray
 * keyed by that id. The id doubles as the view type, so holder creation asks the owning section to
 * inflate. locate turns a flat position into a section index and an offset, writing them into one
 * shared SectionPosition that every caller reads right after the call. Counts are summed again on
 * each call rather than cached.
 */
package alnotec.skin.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import alnotec.skin.wallpaper.ui.holder.BaseHolder;

public class SectionAdapter extends RecyclerView.Adapter {
  /**
   * Keyed by section id, which is also the view type handed to onCreateViewHolder.
   */
  private SparseArray<Section> sections = new SparseArray<>();
  private List<Section> sectionList = new ArrayList<>();
  /**
   * Scratch result reused by locate, so its page and offset are valid only until the next locate
   * call.
   */
  private SectionPosition position = new SectionPosition();

  /**
   * Starts at 0, so the first section id is 1.
   */
  private int counter = 0;

  // Finds the section that holds the adapter position and the position inside that section.
  private void locate(int position, SectionPosition result) {
    // Example: with sections of 3 and 2 items and position 4, i=0 gives temp 3 and 4 is not below
    // it, so amount becomes 3. Then i=1 gives temp 5, so the result is page 1, offset 4-3=1.
    for (int i = 0, amount = 0; i < sectionList.size(); i++) {
      int temp = sectionList.get(i).getItemCount(this) + amount;
      if (position < temp) {
        result.setPage(i);
        result.setLastPage(position - amount);
        return;
      }
      amount = temp;
    }
    // Positions past the last section reset the result rather than leaving an earlier one.
    result.reset();
  }

  private int nextId() {
    counter++;
    return counter;
  }

  @Override public int getItemCount() {
    int count = 0;
    for (Section s : sectionList) {
      // Sums the sections' current counts on each call.
      count += s.getItemCount(this);
    }
    return count;
  }

  @Override public long getItemId(int position) {
    locate(position, this.position);
    int section = this.position.getPage(), relativePosition = this.position.getLastPage();
    int idOfItem = sectionList.get(section).getItemViewType(relativePosition);
    long sectionId = sectionList.get(section).getId();
    if (idOfItem == -1) return RecyclerView.NO_ID;
    // The section id fills the high 32 bits and the section's value for that offset fills the low
    // bits; section 2 with value 5 gives (2<<32)|5. A value of -1 yields NO_ID first.
    return (sectionId << 32) | idOfItem;
  }

  public SectionAdapter add(Section section) {
    // Appends at the end and notifies the adapter.
    return insert(section, sectionCount(), true);
  }

  public SectionAdapter insert(Section section, int position, boolean notifyChange) {
    // Ids come from a counter that only grows, so a section id is not handed out twice by this
    // adapter.
    section.setId(nextId());
    // List.add throws unless position lies between 0 and the current section count.
    this.sectionList.add(position, section);
    this.sections.put(section.getId(), section);
    // With notifyChange false, the caller must notify the adapter itself.
    if (notifyChange) notifyDataSetChanged();
    return this;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public BaseHolder createHolder(ViewGroup parent, int viewType) {
    // viewType is a section id from getItemViewType, so the section is looked up by id, not by
    // index.
    return sections.get(viewType).inflateHolder(parent, viewType);
  }

  @SuppressWarnings("unchecked")
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((BaseHolder) holder, position);
  }

  @SuppressWarnings("unchecked")
  public void bindHolder(BaseHolder holder, int position) {
    locate(position, this.position);
    int section = this.position.getPage(), relativePosition = this.position.getLastPage();
    // The holder receives the item and its offset within its section, not the adapter position.
    holder.bind(sectionList.get(section).getItem(relativePosition), relativePosition);
  }

  @Override public int getItemViewType(int position) {
    locate(position, this.position);
    int section = this.position.getPage();
    return sectionList.get(section).getId();
  }

  public int indexOf(Section<?> section) {
    for (int i = 0; i < sectionList.size(); i++) {
      // Matching uses the section's equals, and -1 means no section matched.
      if (sectionList.get(i).equals(section)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * After this the collections are null, so the adapter must not be used again.
   */
  public void release() {
    sectionList.clear();
    sections.clear();
    sections = null;
    sectionList = null;
    position = null;
  }

  public int sectionCount() {
    return sectionList.size();
  }

  public Section getSection(int index) {
    return sectionList.get(index);
  }
}
