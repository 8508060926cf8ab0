/*
 * Shows the transition picker for a TemplateSlideShowFragment, but only once preview images exist.
 * The picker replaces whatever is in slideShowFrameLayout within the fragment's child manager, and
 * it is added to the back stack. TransitionFragmentListener reports the chosen transition back to
 * the fragment. With no previews, a short toast is shown instead.
 */
package app.slideshow;

import android.view.View;
import android.widget.Toast;

import com.adbanao.R;

import app.ui.dialog.TransitionFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class SlideTransitionClickListener implements View.OnClickListener {
    public final TemplateSlideShowFragment fragment;

    public SlideTransitionClickListener(TemplateSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateSlideShowFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // This gate checks previewImages, not the templates list that the preview button checks.
        if (!this$0.previewImages.isEmpty()) {
            TransitionFragment slideTransitionFragment = new TransitionFragment();
            // The chosen transition is reported back to this same fragment through
            // TransitionFragmentListener.
            slideTransitionFragment.listener = new TransitionFragmentListener(this$0);
            FragmentManager childFragmentManager = this$0.getChildFragmentManager();
            // Shows the transition picker inside the slide show frame and keeps it on the back stack
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            String tag = "slide_show_transition_fragment";
            // The back-stack entry lets SlideBackKeyListener pop the picker and bring back the
            // earlier frame content.
            transaction.addToBackStack(tag);
            transaction.replace(R.id.slideShowFrameLayout, slideTransitionFragment, tag);
            // The commit runs asynchronously, so the picker is not attached yet when this returns.
            transaction.commit();
            return;
        }
        Toast.makeText(this$0.getContext(), "Create template to apply transition", Toast.LENGTH_SHORT).show();
    }
}
