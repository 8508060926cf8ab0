/*
 * Closes the hosting activity of LogoFragment2 when clicked.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/**
 * OnClickListener for closing activity in LogoFragment2
 */
public final class CloseActivityClickListener implements View.OnClickListener {
    public final LogoFragment2 fragment;

    public CloseActivityClickListener(LogoFragment2 uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    @Override
    public final void onClick(View view) {
        LogoFragment2 fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached; the click then does nothing instead
        // of throwing.
        if (activity != null) {
            activity.finish();
        }
    }
}
