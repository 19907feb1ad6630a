/*
 * Gives each cell of a RecyclerView grid its spacing. Every cell gets bottomSpacing below it. Its
 * left and right spacing depends on its column, which is found from the cell's adapter position
 * modulo spanCount.
 */
package net.belnora.o2o.ui.piles.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing, bottomSpacing;
    private int spanCount;
    private boolean includeEdge;

    public GridItemDecoration(int spacing, int bottomSpacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = bottomSpacing;

        if (!includeEdge) {
            int position = parent.getChildAdapterPosition(view);

            // Without edges, every column except the last gets spacing on its right. The last
            // column is the one where (position + 1) % spanCount is 0. With spanCount 3, positions
            // 0 and 1 get spacing and position 2 gets none.
            if ((position + 1) % spanCount == 1) {
                outRect.right = spacing;

            } else if (((position + 1) % spanCount) != 0) {
                outRect.right = spacing;
            }
        } else {

            int position = parent.getChildAdapterPosition(view);
            // With edges, and with spanCount 3 and spacing 20, positions 0, 1 and 2 get left/right
            // offsets of 20/10, 10/20 and 10/10. The half is integer division, so a spacing of 15
            // gives 7.
            if ((position + 1) % spanCount == 1) {
                outRect.right = spacing / 2;
                outRect.left = spacing;
            } else if (((position + 1) % spanCount) == 0) {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        }

    }
}
