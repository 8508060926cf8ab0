/*
 * Shares the app share message followed directly by the activity's referralLink, using
 * ReferAndEarnActivity.shareText.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

public final class ReferShareMoreClickListener implements View.OnClickListener {

    public final ReferAndEarnActivity activity;

    public ReferShareMoreClickListener(ReferAndEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // stringPlus joins the two parts with no separator and writes "null" for the link if it is
        // null.
        activity.shareText(Intrinsics.stringPlus(activity.getString(R.string.app_share_message), activity.referralLink));
    }
}
