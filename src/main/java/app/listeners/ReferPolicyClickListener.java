/*
 * Shows the referral policy inside the app. Each click starts WebPageViewActivity with the privacy
 * policy link resource as the "link" extra and the read referral policy string as the "title"
 * extra.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.alvovan.adbanao.activities.WebPageViewActivity;
import com.adbanao.R;

public final class ReferPolicyClickListener implements View.OnClickListener {
    public final  ReferAndEarnActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intent intent = new Intent(activity, WebPageViewActivity.class);
        intent.putExtra("link", activity.getString(R.string.privacy_policy_link));
        intent.putExtra("title", activity.getString(R.string.read_regerral_policy));
        activity.startActivity(intent);
    }

    public ReferPolicyClickListener(ReferAndEarnActivity referAndEarnActivity) {
        this.activity = referAndEarnActivity;
    }
}
