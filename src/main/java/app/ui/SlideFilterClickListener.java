/*
 * Opens a FilterFragment over the slideshow screen when images are present. It passes the current
 * transition id as an argument and sets a FileSelectionCallback on the fragment as its listener.
 * It then places it in imageSlideFrameLayout on the back stack and makes that frame visible. With
 * no images it only shows a short toast.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvovan.adbanao.model.TransitionItem;
import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for slide show filter panel
 */
public final class SlideFilterClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment fragment;

    public SlideFilterClickListener(CreateImageSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CreateImageSlideShowFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Check if images are available for filters
        if (fragment.imagePaths.isEmpty()) {
            // An empty imagePaths list stops here, so no filter fragment is created.
            Toast.makeText(fragment.getContext(), "Select Images to apply filter", Toast.LENGTH_SHORT).show();
        } else {
            // Open filter panel
            FilterFragment filterDialog = new FilterFragment();

            // transition_id is set only when a transition item exists; without one, this code
            // gives the FilterFragment no arguments Bundle.
            TransitionItem transitionItem = fragment.transitionItem;
            if (transitionItem != null) {
                transitionItem.getId();
                // transition_id is stored in the arguments Bundle of the new FilterFragment.
                // When that Bundle is null, a new one is created and set first.
                Bundle arguments = filterDialog.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                    filterDialog.setArguments(arguments);
                }
                if (arguments != null) {
                    TransitionItem currentTransition = fragment.transitionItem;
                    Intrinsics.checkNotNull(currentTransition);
                    arguments.putInt("transition_id", currentTransition.getId());
                }
            }

            filterDialog.setListener(new FileSelectionCallback(fragment));

            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace swaps out whatever is in the frame, and the shared tag on the back-stack
            // entry lets Back pop the filter panel.
            transaction.replace(R.id.imageSlideFrameLayout, filterDialog, "slide_show_filter_fragment");
            transaction.addToBackStack("slide_show_filter_fragment");
            // commit schedules the transaction instead of running it at once, while the frame
            // below is made visible immediately.
            transaction.commit();

            ((FrameLayout) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.imageSlideFrameLayout)).
                    setVisibility(View.VISIBLE);
        }
    }
}
