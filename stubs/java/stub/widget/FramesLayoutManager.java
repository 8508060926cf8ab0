// Shared part of the layout-manager stand-ins (beloo ChipsLayoutManager, tonicartos SuperSLiM): a
// subclass works out each item's frame in onLayoutChildren and hands over to finishLayout; this
// class lays out the items in view and scrolls the frames vertically.
package stub.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class FramesLayoutManager extends RecyclerView.LayoutManager {
    protected final List<Rect> frames = new ArrayList<>();
    private int scrollOffset;
    private int contentHeight;

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /** Ends a layout pass whose frames reach down to contentHeight. */
    protected void finishLayout(RecyclerView.Recycler recycler, int contentHeight) {
        this.contentHeight = contentHeight;
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        fill(recycler);
    }

    /** The width left unused when the item of frame is measured for its layout. */
    protected int widthUsed(Rect frame) {
        return 0;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int bottom = getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getHeight();
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            int top = frame.top - scrollOffset;
            if (frame.bottom - scrollOffset <= 0 || top >= bottom) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, widthUsed(frame), 0);
            layoutDecoratedWithMargins(view, frame.left, top, frame.right, frame.bottom - scrollOffset);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int scrolled = target - scrollOffset;
        scrollOffset = target;
        fill(recycler);
        return scrolled;
    }
}
