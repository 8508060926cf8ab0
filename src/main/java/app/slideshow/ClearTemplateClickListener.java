/*
 * On a click, sets the fragment's selected template index to -1 and opens its edit activity with a
 * null argument.
 */
package app.slideshow;

import android.view.View;

public final class ClearTemplateClickListener implements View.OnClickListener {
    public final TemplateSlideShowFragment fragment;

    public ClearTemplateClickListener(TemplateSlideShowFragment templateSlideShowFragment) {
        this.fragment = templateSlideShowFragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateSlideShowFragment fragment = this.fragment;
        // The index is cleared before openEditActivity runs, so any read of it there sees -1.
        fragment.selectedIndex = -1;
        fragment.openEditActivity(null);
    }
}
