/*
 * Opens the in-app web page screen on the privacy policy. The URL and the screen title are both
 * read from the activity's string resources at click time.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.WebPageViewActivity;
import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardPrivacyPolicyClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardPrivacyPolicyClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, WebPageViewActivity.class);
        // The link and title travel as string extras under the keys link and title on the explicit
        // intent to WebPageViewActivity.
        intent.putExtra("link", activity.getString(R.string.privacy_policy_link));
        intent.putExtra("title", activity.getString(R.string.privacy_policy));
        activity.startActivity(intent);
    }
}
