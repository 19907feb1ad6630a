/*
 * Sets each cell's offsets in a grid RecyclerView so that all cells keep equal width while the
 * gaps between columns stay equal. With includeEdge, the outer edges also get a full gap.
 */
package cwj.imageselect.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：每列平分列间距；includeEdge 为 true 时左右和首行上方也留间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With 4 columns and 8 px: column 0 gets left 8 and right 2, column 1 gets 6 and 4,
            // and column 3 gets 2 and 8. Neighbours add up to 8, and every cell totals 10.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, column 0 has left 0 and the last column right 0; with 4 columns and 8
            // px, every cell's left plus right is 6. Only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
