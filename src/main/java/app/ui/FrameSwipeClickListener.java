/*
 * Toggles FrameSelectFragment's frame picker between a horizontal strip and a three-column grid.
 * Each toggle builds a new layout manager and a new pagination listener paged from the frames
 * already loaded. It also swaps the arrow icon, resizes the frame container, redraws the frames
 * with showTemplates, and adds the listener to the RecyclerView. Finally, it applies the
 * fragment's stored layout manager to the RecyclerView. isLinearMode records the current mode.
 * Nothing happens while frameList is null or empty.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adbanao.R;

import java.util.Collection;

import app.util.ResettableEndlessScrollListener;
import kotlin.jvm.internal.Intrinsics;

public final class FrameSwipeClickListener implements
        View.OnClickListener {
    public final FrameSelectFragment fragment;

    @Override
    public final void onClick(View view) {

        FrameSelectFragment  frameSelectFragment  =
                this.fragment;

        int intf =
                FrameSelectFragment.INITIAL_VALUE;

        Intrinsics.checkNotNullParameter(frameSelectFragment, "this$0");

        Collection arrayList = frameSelectFragment.frameList;

        boolean isEmpty = true;

        // Null and empty lists are both treated as empty, so the toggle does nothing until frames
        // have loaded.
        if (arrayList != null && !arrayList.isEmpty()) {

            isEmpty = false;
        }
        if (isEmpty) {
            return;
        }
        // num is shared by both branches and stays null unless the fragment has a context with
        // resources.
        Integer num = null;

        // Switch from the horizontal strip to the grid, or back
        if (frameSelectFragment.isLinearMode) {
            Context context = frameSelectFragment.getContext();

            // The grid shows three frames per row.
            frameSelectFragment.setLayoutManager(new GridLayoutManager(context, 3));

            // Each toggle makes a new listener; addOnScrollListener adds to the RecyclerView's
            // listeners rather than replacing them.
            ResettableEndlessScrollListener paginationListener =
                    frameSelectFragment.createPaginationListener();
            // This uses the same page formula as the strip branch; for example, 20 loaded frames
            // give page 1.
            paginationListener.setCurrentPage(frameSelectFragment.frameList.size() / 20);
            ((ImageView) frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.imageFrameSwipeup))
                    .setImageResource(com.adbanao.R.drawable.ic_frame_swipedown);

            frameSelectFragment.isLinearMode = false;
            ViewGroup.LayoutParams layoutParams = ((RelativeLayout)
                    frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.relativeFrame))
                    .getLayoutParams();

            Intrinsics.checkNotNullExpressionValue(layoutParams, "relativeFrame.layoutParams");

            Context resourcesContext = frameSelectFragment.getContext();

            if (resourcesContext != null) {
                Resources resources = resourcesContext.getResources();

                if (resources != null) {
                    // The grid height is the _440sdp dimension in pixels. If the fragment has no
                    // context, num stays null and checkNotNull throws.
                    num = resources.getDimensionPixelOffset(com.adbanao.R.dimen._440sdp);
                }
            }
            Intrinsics.checkNotNull(num);
            // The Integer is unboxed into the pixel height.
            layoutParams.height = num;
            ((RelativeLayout) frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.relativeFrame))
                    .setLayoutParams(layoutParams);

            // false tells showTemplates that the grid layout is in use; the strip branch passes
            // true.
            frameSelectFragment.showTemplates(frameSelectFragment.frameList, false);

            ((RecyclerView) frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.recycleView))
                    .addOnScrollListener(paginationListener);
        } else {
            // Horizontal; false keeps the items in normal order.
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(frameSelectFragment.getContext(), LinearLayoutManager.HORIZONTAL, false);
            frameSelectFragment.setLayoutManager(linearLayoutManager);

            ResettableEndlessScrollListener paginationListener2 =
                    frameSelectFragment.createPaginationListener();
            // Resumes paging after the frames already loaded: 45 frames give 45 / 20 = 2, a
            // partial page rounds down. The grid branch sets its new listener's page the same way.
            paginationListener2.setCurrentPage(frameSelectFragment.frameList.size() / 20);

            ((ImageView) frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.imageFrameSwipeup))
                    .setImageResource(com.adbanao.R.drawable.ic_frame_swipeup);
            ViewGroup.LayoutParams layoutParams2 = ((RelativeLayout)
                    frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.relativeFrame))
                    .getLayoutParams();
            Intrinsics.checkNotNullExpressionValue(layoutParams2, "relativeFrame.layoutParams");

            Context resourcesContext = frameSelectFragment.getContext();
            if (resourcesContext != null) {
                Resources resources2 = resourcesContext.getResources();
                if (resources2 != null) {
                    // The strip uses the _190sdp height, shorter than the grid's _440sdp.
                    num = resources2.getDimensionPixelOffset(com.adbanao.R.dimen._190sdp);
                }
            }
            Intrinsics.checkNotNull(num);
            // As in the grid branch, a missing context leaves num null and makes the check above
            // throw before this line.
            layoutParams2.height = num;

            ((RelativeLayout) frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.relativeFrame))
                    .setLayoutParams(layoutParams2);
            // isLinearMode is set after the resize, so the next click takes the grid branch.
            frameSelectFragment.isLinearMode = true;

            frameSelectFragment.showTemplates(frameSelectFragment.frameList, true);

            ((RecyclerView) frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.recycleView))
                    .addOnScrollListener(paginationListener2);
        }

        RecyclerView recyclerView = (RecyclerView)
                frameSelectFragment.requireView().findViewById(com.alvovan.adbanao.R.id.recycleView);

        // This runs after setLayoutManager stored the new manager in either branch, so the
        // RecyclerView switches to the manager built for the new mode.
        recyclerView.setLayoutManager(frameSelectFragment.getLayoutManager());
    }

    public FrameSwipeClickListener(FrameSelectFragment fragment) {
        this.fragment = fragment;
    }
}
