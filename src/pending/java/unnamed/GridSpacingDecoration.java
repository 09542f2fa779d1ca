/*
 * Sets per-item offsets for a grid with a fixed 8 columns. The width left after 8 items is split
 * into 7 equal gaps and spread so neighbours are one gap apart, and every row after the first gets
 * verticalSpacing on top.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends BaseItemDecoration {
    public final int totalWidth;
    public final int itemSize;
    public final int verticalSpacing;

    public GridSpacingDecoration(int totalWidth, int itemSize, int verticalSpacing) {
        this.totalWidth = totalWidth;
        this.itemSize = itemSize;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerState recyclerState) {
        super.getItemOffsets(rect, view, recyclerView, recyclerState);
        int childAdapterPosition = recyclerView.getChildLayoutPosition(view);
        int i = 8;
        // The column comes from the layout position modulo 8, whatever span the layout manager
        // uses.
        int i2 = childAdapterPosition % 8;
        LogTree instance = AppLogger.tree;
        int i3 = this.itemSize;
        StringBuilder sb = new StringBuilder();
        sb.append("[getItemOffsets] parentWidth=");
        sb.append(this.totalWidth);
        sb.append(" column=");
        sb.append(i2);
        sb.append(" spacing=");
        sb.append((this.totalWidth - (this.itemSize * 8)) / 7);
        sb.append(" mSpanCount=");
        sb.append(i);
        sb.append(" mItemSize=");
        sb.append(i3);
        sb.append(" position=");
        sb.append(childAdapterPosition);
        instance.log(sb.toString());
        // Integer division: a width of 1000 with items of 115 leaves 80, giving a gap of 11.
        int i4 = (this.totalWidth - (this.itemSize * 8)) / 7;
        // Column c gets left c*gap/8 and right gap-(c+1)*gap/8; with gap 11, column 3 gets left 4 and
        // right 6.
        rect.left = (i2 * i4) / 8;
        // Right of column c plus left of column c+1 is exactly the gap; column 0 has left 0 and
        // column 7 has right 0.
        rect.right = i4 - ((i2 + 1) * i4) / 8;
        if (childAdapterPosition >= 8) {
            rect.top = this.verticalSpacing;
        }
    }
}
