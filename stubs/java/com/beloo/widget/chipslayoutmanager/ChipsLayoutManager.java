// Stand-in for the beloo ChipsLayoutManager library (not served here): lays items out left to right
// in rows, starting a new row when the next item does not fit, and scrolls the rows vertically.
// Each item sits in its row by the vertical part of its gravity (top, centre or bottom).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import stub.widget.FramesLayoutManager;

public class ChipsLayoutManager extends FramesLayoutManager {
    /** Rows run left to right; the only orientation this stand-in offers. */
    public static final int HORIZONTAL = 1;
    /** Items are packed from the start of each row; the only row strategy this stand-in offers. */
    public static final int STRATEGY_DEFAULT = 1;

    private int childGravity = Gravity.TOP;
    private IChildGravityResolver gravityResolver;
    private boolean scrollingEnabled;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowStart = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            removeAndRecycleView(view, recycler);
            if (x + width > right && x > left) {
                alignRow(rowStart, i, rowHeight);
                x = left;
                y += rowHeight;
                rowHeight = 0;
                rowStart = i;
            }
            frames.add(new Rect(x, y, x + width, y + height));
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        alignRow(rowStart, frames.size(), rowHeight);
        finishLayout(recycler, y + rowHeight + getPaddingBottom());
    }

    private void alignRow(int from, int to, int rowHeight) {
        for (int i = from; i < to; i++) {
            Rect frame = frames.get(i);
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(i) : childGravity;
            int space = rowHeight - frame.height();
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    frame.offset(0, space / 2);
                    break;
                case Gravity.BOTTOM:
                    frame.offset(0, space);
                    break;
                default:
                    break;
            }
        }
    }

    public static class Builder {
        private final ChipsLayoutManager layoutManager = new ChipsLayoutManager();

        public Builder setChildGravity(int gravity) {
            layoutManager.childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean scrollingEnabled) {
            layoutManager.scrollingEnabled = scrollingEnabled;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver gravityResolver) {
            layoutManager.gravityResolver = gravityResolver;
            return this;
        }

        /** Takes {@link #HORIZONTAL}, the only orientation there is. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** Takes {@link #STRATEGY_DEFAULT}, the only row strategy there is. */
        public Builder setRowStrategy(int rowStrategy) {
            return this;
        }

        public ChipsLayoutManager build() {
            return layoutManager;
        }
    }
}
