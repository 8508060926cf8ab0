/*
 * Opens the privacy policy link from the string resources in an outside app, such as a browser,
 * through an ACTION_VIEW intent started from JoinAsContentCreatorActivity. Unlike the referral
 * policy listener, it does not use the in-app web page screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity;
import com.adbanao.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final  JoinAsContentCreatorActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(activity.getString(R.string.privacy_policy_link))));
    }

    public PrivacyPolicyClickListener(JoinAsContentCreatorActivity joinAsContentCreatorActivity) {
        this.activity = joinAsContentCreatorActivity;
    }
}
