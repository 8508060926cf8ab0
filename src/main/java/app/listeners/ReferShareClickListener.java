/*
 * Shares the referral message on a tap by passing shareText the app_share_message string followed
 * directly by the activity's referralLink; if referralLink is null, stringPlus appends the text
 * null.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.adbanao.R;

/**
 * Listener for refer share button in ReferAndEarnActivity.
 */
public final class ReferShareClickListener implements View.OnClickListener {
    public final ReferAndEarnActivity activity;

    public ReferShareClickListener(ReferAndEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.shareText(kotlin.jvm.internal.Intrinsics.stringPlus(activity.getString(R.string.app_share_message), activity.referralLink));
    }
}
