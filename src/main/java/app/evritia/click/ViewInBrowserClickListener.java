/*
 * Forwards a click to the dialog's viewInBrowser text view, so that view's own click handling
 * runs.
 */
package app.evritia.click;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;

public final class ViewInBrowserClickListener implements View.OnClickListener {
    public final DigitalCardDialogFragment fragment;

    public ViewInBrowserClickListener(DigitalCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((TextView) fragment._$_findCachedViewById(R.id.viewInBrowser)).performClick();
    }
}
