/*
 * On click, pops the top entry of the slideshow fragment's child back stack.
 */
package app.ui;

import android.view.View;

/**
 * OnClickListener that pops the child back stack in CreateImageSlideShowFragment
 */
public final class BackStackPopClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment fragment;

    public BackStackPopClickListener(CreateImageSlideShowFragment createImageSlideShowFragment) {
        this.fragment = createImageSlideShowFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateImageSlideShowFragment fragment = this.fragment;
        // Guarding on a non-empty stack makes a click with nothing stacked a no-op; popBackStack
        // itself is queued, so the pop happens later on the main thread.
        if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getChildFragmentManager().popBackStack();
        }
    }
}
