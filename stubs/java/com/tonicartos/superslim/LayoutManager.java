// Stand-in for the tonicartos SuperSLiM library (not served here): a vertical list of sections.
// A section's header (the item whose GridSLM.LayoutParams.firstPosition is its own position) takes
// a row of its own; the items after it fill rows of columnWidth-wide columns in a grid section, or
// one row each in a linear one.
package com.tonicartos.superslim;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import stub.widget.FramesLayoutManager;

public class LayoutManager extends FramesLayoutManager {
    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new GridSLM.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            GridSLM.LayoutParams params = lp instanceof GridSLM.LayoutParams ? (GridSLM.LayoutParams) lp : null;
            int columns = 1;
            if (params != null && params.firstPosition == i) {
                // A header ends the row before it and stands alone.
                y += rowHeight;
                rowHeight = 0;
                column = 0;
            } else if (params != null && params.sectionManagerKind == GridSLM.SECTION_MANAGER_GRID && params.columnWidth > 0) {
                columns = Math.max(1, available / params.columnWidth);
            }
            if (column >= columns) {
                y += rowHeight;
                rowHeight = 0;
                column = 0;
            }
            int cellWidth = available / columns;
            measureChildWithMargins(view, available - cellWidth, 0);
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            removeAndRecycleView(view, recycler);
            int x = left + column * cellWidth;
            frames.add(new Rect(x, y, x + width, y + height));
            rowHeight = Math.max(rowHeight, height);
            column++;
            if (params != null && params.firstPosition == i) {
                y += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
        finishLayout(recycler, y + rowHeight + getPaddingBottom());
    }

    @Override
    protected int widthUsed(Rect frame) {
        return getWidth() - getPaddingLeft() - getPaddingRight() - frame.width();
    }
}
