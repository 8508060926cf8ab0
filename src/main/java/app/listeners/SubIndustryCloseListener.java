/*
 * Click handler that finishes SubIndustrySelectActivity without setting a result, so a caller that
 * started it for a result receives RESULT_CANCELED.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;

/**
 * Closes the activity
 */
public final class SubIndustryCloseListener implements View.OnClickListener {
    public final SubIndustrySelectActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public SubIndustryCloseListener(SubIndustrySelectActivity activity) {
        this.activity = activity;
    }
}
