/*
 * Click handler on the edit screen that jumps the shape-control recycler view to its final entry.
 * The target position comes from the size of the menu list the handler was built with.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import java.util.List;

/* Lambda implementation of View.OnClickListener */
public final class ShapeControlScrollClickListener implements View.OnClickListener {
    public final EditActivity activity;
    /**
     * List whose size decides the scroll target; with five entries, for example, the target is
     * position 4.
     */
    public final List shapeControlMenuList;

    public ShapeControlScrollClickListener(final EditActivity activity, final List shapeControlMenuList) {
        this.activity = activity;
        this.shapeControlMenuList = shapeControlMenuList;
    }

    @Override
    public final void onClick(final View view) {
        // Scroll to the last shape control entry
        ((RecyclerView) this.activity._$_findCachedViewById(R.id.recyclerShapeControl)).scrollToPosition(this.shapeControlMenuList.size() - 1);
    }
}
