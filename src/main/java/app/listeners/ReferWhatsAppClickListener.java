/*
 * Shares the referral link as text through WhatsApp. It appends the activity's referral link to
 * the share message and logs a refer_and_earn_share analytics event with refer_mode set to
 * WhatsApp. It then tries the WhatsApp package and falls back to the business app. If neither can
 * handle the send intent, it shows a toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ReferWhatsAppClickListener implements View.OnClickListener {
    public final ReferAndEarnActivity activity;

    @Override
    public final void onClick(final View view) {
        // The link is appended right after the message text; no separator is added here.
        final String k = activity.getString(R.string.app_share_message) + activity.referralLink;
        final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
        final Bundle oneBundle = new Bundle();
        oneBundle.putString("refer_mode", "WhatsApp");
        // The event is logged before either app is tried, so it records attempts even when sharing
        // fails.
        if (instance != null) {
            instance.logEvent("refer_and_earn_share", oneBundle);
        }
        try {
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", k);
            intent.setType("text/plain");
            // Binding the intent to one package skips the system chooser; startActivity throws
            // ActivityNotFoundException when that package is missing or cannot handle a text/plain
            // send.
            intent.setPackage("com.whatsapp");
            activity.startActivity(intent);
        }
        catch (final ActivityNotFoundException ex) {
            // Fall back to WhatsApp Business.
            try {
                final Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT", k);
                intent2.setType("text/plain");
                intent2.setPackage("com.whatsapp.w4b");
                activity.startActivity(intent2);
            }
            catch (final ActivityNotFoundException ex2) {
                // Reached only when both apps are missing.
                Toast.makeText(activity, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ReferWhatsAppClickListener(ReferAndEarnActivity activity) {
        this.activity = activity;
    }
}
