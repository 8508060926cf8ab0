/*
 * Finishes the activity hosting UploadPoliticsBrandFragment on click.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/**
 * OnClickListener for finishing activity in UploadPoliticsBrandFragment
 */
public final class FinishActivityClickListener implements View.OnClickListener {
    public final UploadPoliticsBrandFragment fragment;

    public FinishActivityClickListener(UploadPoliticsBrandFragment uploadPoliticsBrandFragment) {
        this.fragment = uploadPoliticsBrandFragment;
    }

    @Override
    public final void onClick(View view) {
        UploadPoliticsBrandFragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // A detached fragment returns null from getActivity, so this check turns a late click into
        // a no-op rather than a crash.
        if (activity != null) {
            activity.finish();
        }
    }
}
