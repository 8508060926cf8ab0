package app.ui;

import android.app.Activity;
import android.view.View;

/**
 * OnClickListener for closing activity in UploadBusinessElementsFragment
 */
public final class CloseActivityClickListener implements View.OnClickListener {
    public final UploadBusinessElementsFragment fragment;

    public CloseActivityClickListener(UploadBusinessElementsFragment uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    @Override
    public final void onClick(View view) {
        UploadBusinessElementsFragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, so a late click does nothing instead
        // of throwing.
        if (activity != null) {
            activity.finish();
        }
    }
}
