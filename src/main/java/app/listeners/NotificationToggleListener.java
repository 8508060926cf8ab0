/*
 * Reacts to the notification switch in settings by saving the choice and updating matching
 * Firebase Messaging topic subscriptions. The checked state is stored as is_notification_on in the
 * preferences file named after the app_name string. The language comes from app_language_pref. The
 * same set of topics is then either subscribed or unsubscribed: membership type, membership plan,
 * the language-wide topic, create_notification and, when present, the user's sub-industry topic.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.util.AppUtilsKt;

import com.alvovan.adbanao.activities.SettingsActivity;
import com.alvovan.adbanao.app.AppController;
import com.adbanao.R;
import com.google.firebase.messaging.FirebaseMessaging;

/* Lambda implementation of OnCheckedChangeListener */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public NotificationToggleListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton cmp, final boolean checked) {
        SharedPreferences.Editor editor = AppController.getInstance().getAppContext()
                .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_notification_on", checked);
        editor.apply();
        editor.commit();
        String language = AppController.getInstance().getAppContext().getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
                .getString("app_language", null);
        // Without a saved language the code falls back to en, which gives the topic en-all.
        if (language == null) {
            language = "en";
        }
        if (checked) {
            // The membership topics are whatever strings AppUtilsKt.getStringValue returns for
            // these two keys.
            FirebaseMessaging.getInstance().subscribeToTopic(AppUtilsKt.getStringValue("user_membership_type"));
            FirebaseMessaging.getInstance().subscribeToTopic(AppUtilsKt.getStringValue("user_membership_plan"));
            FirebaseMessaging.getInstance().subscribeToTopic(language + "-all");
            FirebaseMessaging.getInstance().subscribeToTopic("create_notification");
            // A null sub-industry id skips the industry topic; an id of 42, for example, maps to
            // industry_42.
            String subIndustryId = this.activity.getUserDetails().getSubIndustryId();
            if (subIndustryId != null) {
                FirebaseMessaging.getInstance().subscribeToTopic("industry_" + subIndustryId);
            }
        } else {
            // Unsubscribing mirrors the checked branch topic for topic, so toggling off targets
            // the same names that toggling on used.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(AppUtilsKt.getStringValue("user_membership_type"));
            FirebaseMessaging.getInstance().unsubscribeFromTopic(AppUtilsKt.getStringValue("user_membership_plan"));
            FirebaseMessaging.getInstance().unsubscribeFromTopic("create_notification");
            FirebaseMessaging.getInstance().unsubscribeFromTopic(language + "-all");
            String subIndustryId = this.activity.getUserDetails().getSubIndustryId();
            if (subIndustryId != null) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("industry_" + subIndustryId);
            }
        }
    }
}
