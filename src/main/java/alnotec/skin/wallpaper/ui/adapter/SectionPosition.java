/*
 * Holds two mutable ints, page and lastPage, behind plain getters and setters that do no range
 * checks.
 */
package alnotec.skin.wallpaper.ui.adapter;

public final class SectionPosition {
    private int page;
    private int lastPage;

    public SectionPosition() {
        // -1 for both values means unset, and reset() returns them to it.
        this(-1, -1);
    }


    /**
     * Only the no-argument constructor calls this, so every new instance starts unset.
     */
    private SectionPosition(int page, int lastPage) {
        this.page = page;
        this.lastPage = lastPage;

    }


    public int getPage() {
        return page;
    }


    /**
     * Nothing keeps page at or below lastPage.
     */
    public void setPage(int page) {
        this.page = page;
    }


    public int getLastPage() {
        return lastPage;
    }


    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }


    public void reset() {
        setPage(-1);
        setLastPage(-1);
    }



}
