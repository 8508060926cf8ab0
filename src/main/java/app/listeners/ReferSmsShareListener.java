/*
 * Shares the referral link by SMS. It builds the message from the share text plus the activity's
 * referralLink, logs a refer_and_earn_share analytics event with refer_mode SMS, and opens an SMS
 * app with the text prefilled.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReferSmsShareListener implements View.OnClickListener {

    public final ReferAndEarnActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // stringPlus concatenates the two values, so a null referralLink appears as the text null.
        String message = Intrinsics.stringPlus((activity.getString(R.string.app_share_message)), activity.referralLink);
        Intrinsics.checkNotNullParameter("SMS", "mode");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = AppUtils.newBundleOne("refer_mode", "SMS");
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("refer_and_earn_share", bundle);
        }
        // Escaped slashes are unescaped, so a\/b becomes a/b.
        String smsBody = kotlin.text.StringsKt.replace(message, "\\/", "/", false);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        // An sms: URI with no number lets the user pick the recipient, while sms_body carries the
        // text.
        intent.setData(Uri.parse("sms:"));
        intent.putExtra("sms_body", smsBody);
        activity.startActivity(intent);
    }

    public ReferSmsShareListener(ReferAndEarnActivity referandearnactivity) {
        this.activity = referandearnactivity;
    }
}
