/*
 * When clicked in WelcomeActivity, opens the privacy policy link from string resources in an
 * external viewer using an ACTION_VIEW intent.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.WelcomeActivity;
import com.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomePrivacyPolicyClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomePrivacyPolicyClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // startActivity throws ActivityNotFoundException if no installed app can handle the parsed
        // URI.
        this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this$0.getString(R.string.privacy_policy_link))));
    }
}
