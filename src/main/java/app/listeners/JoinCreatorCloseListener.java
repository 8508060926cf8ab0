/*
 * Click handler that finishes JoinAsContentCreatorActivity without setting a result, so a caller
 * that started it for a result gets RESULT_CANCELED.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity;

/**
 * Closes the screen.
 */
public final class JoinCreatorCloseListener implements View.OnClickListener {
    public final JoinAsContentCreatorActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public JoinCreatorCloseListener(JoinAsContentCreatorActivity activity) {
        this.activity = activity;
    }
}
