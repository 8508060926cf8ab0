/*
 * Closes the FAQ screen when the attached view is tapped, by finishing the activity it was built
 * with.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.FaqActivity;

public final class FaqCloseClickListener implements View.OnClickListener {
    public final FaqActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.finish();
    }

    public FaqCloseClickListener(FaqActivity activity) {
        this.activity = activity;
    }
}
