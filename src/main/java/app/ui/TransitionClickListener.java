/*
 * Opens the slideshow's transition picker when images are selected. It builds a TransitionFragment
 * and passes the chosen transition's id as the transition_id argument when one is set. It then
 * wires a TransitionSelectListener back to the slideshow fragment and swaps the picker into the
 * slideshow frame through the child fragment manager. Finally the frame view is made visible so
 * the picker can be seen.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alvovan.adbanao.model.TransitionItem;
import com.adbanao.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.dialog.TransitionFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment fragment;

    public TransitionClickListener(CreateImageSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With no selected images the transition fragment never opens; a short toast
        // explains why instead.
        if (!fragment.selectedImages.isEmpty()) {
            TransitionFragment transitionFragment = new TransitionFragment();
            TransitionItem selectedTransition = fragment.transitionItem;
            // With no transition chosen yet, the picker gets no transition_id argument at all.
            if (selectedTransition != null) {
                selectedTransition.getId();
                Bundle arguments = transitionFragment.getArguments();
                // If the fragment comes without arguments, a fresh Bundle is attached here, before
                // the transaction commits.
                if (arguments == null) {
                    arguments = new Bundle();
                    transitionFragment.setArguments(arguments);
                }
                if (arguments != null) {
                    TransitionItem currentTransition = fragment.transitionItem;
                    Intrinsics.checkNotNull(currentTransition);
                    // For example, a chosen transition with id 3 reaches the picker as
                    // transition_id 3.
                    arguments.putInt("transition_id", currentTransition.getId());
                }
            }
            transitionFragment.listener = new TransitionSelectListener(fragment);
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.imageSlideFrameLayout, transitionFragment, "slide_show_transition_fragment");
            // Adding the transaction to the back stack under the same tag lets the back button pop
            // the picker out of the frame.
            transaction.addToBackStack("slide_show_transition_fragment");
            // After the commit the frame is shown (View.VISIBLE).
            transaction.commit();
            ((FrameLayout) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.imageSlideFrameLayout)).setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(fragment.getContext(), "Select Images to apply transition", Toast.LENGTH_SHORT).show();
        }
    }
}
