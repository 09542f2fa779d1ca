/*
 * Plain mutable holder for a RecyclerView and its scroll values, with no behaviour.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
    public boolean isScrolling;
    public int scrollState;
    public int firstVisibleOffset;
    public int firstVisibleIndex;
    public RecyclerView recyclerView;
}
