/*
 * Click handler for ReferAndEarnActivity that calls onBackPressed, so a click acts like the system
 * back action, including any override the activity has.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReferBackClickListener implements View.OnClickListener {
    public final ReferAndEarnActivity activity;

    public ReferBackClickListener(ReferAndEarnActivity referAndEarnActivity) {
        this.activity = referAndEarnActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
