/*
 * Click handler that makes the help-center screen's back button behave like the system back key by
 * calling onBackPressed on the activity.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.alvovan.adbanao.activities.HelpCenterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HelpCenterBackClickListener implements View.OnClickListener {
    public final HelpCenterActivity activity;

    @Override
    public final void onClick(View view) {
        ComponentActivity helpCenterActivity = this.activity;
        // Throws if the activity was not supplied.
        Intrinsics.checkNotNullParameter(helpCenterActivity, "this$0");
        helpCenterActivity.onBackPressed();
    }

    public HelpCenterBackClickListener(HelpCenterActivity helpCenterActivity) {
        this.activity = helpCenterActivity;
    }
}
