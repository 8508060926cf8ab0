/*
 * Click handler that makes a NotificationActivity act as if back was pressed, by calling its
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    public BackPressClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null activity throws NullPointerException before onBackPressed is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
