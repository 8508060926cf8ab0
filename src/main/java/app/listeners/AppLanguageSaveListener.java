/*
 * Saves the language picked on the language screen, records it for analytics and subscribes the
 * device to a messaging topic for it, then sends the user to the welcome, dashboard or
 * sub-industry screen depending on which stored values are empty. Every step reads the activity's
 * selectedLanguage, so it must be set before the click arrives.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.alvovan.adbanao.activities.AppLanguageActivity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.activities.WelcomeActivity;
import com.alvovan.adbanao.app.AppController;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.collage.template.download.FileDownloader;
import app.util.AppUtilsKt;

public final class AppLanguageSaveListener implements View.OnClickListener {
    public final AppLanguageActivity activity;

    @Override
    public final void onClick(View v) {
        // The language code serves as both the stored preference value and the stem of the
        // messaging topic below.
        String languageCode = activity.selectedLanguage.getLanguageCode();
        // The code is stored under "app_language" in the "app_language_pref" file, opened in
        // private mode.
        SharedPreferences.Editor editor = AppController.getInstance().getAppContext()
                .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE).edit();
        editor.putString("app_language", languageCode);
        editor.apply();
        // apply() writes in the background, while commit() writes the same edits synchronously and
        // returns only after they are persisted.
        editor.commit();

        String language = activity.selectedLanguage.getLanguageEnglishName();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        if (firebaseAnalytics != null) {
            // The user property records the English name rather than the code.
            firebaseAnalytics.setUserProperty("app_language", language);
        }

        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // The topic is the code followed by "-all", so a code "hi" subscribes the device to
        // "hi-all".
        messaging.subscribeToTopic(activity.selectedLanguage.getLanguageCode() + "-all");
        // With no stored user id the user goes to the welcome screen. Each branch finishes this
        // activity, so back does not return to the language picker.
        if (FileDownloader.isEmptyValue(activity, AppUtilsKt.getStringValue("UserId"))) {
            activity.startActivity(new Intent(activity, WelcomeActivity.class));
            activity.finish();
        } else if (!FileDownloader.isEmptyValue(activity, AppUtilsKt.getStringValue("UserData"))
                && !FileDownloader.isEmptyValue(activity, AppUtilsKt.getStringValue("ProfileType"))) {
            // Both user data and profile type must be non-empty to reach the dashboard; if either
            // is missing the user goes to sub-industry selection instead.
            activity.startActivity(new Intent(activity, DashboardActivity.class));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, SubIndustrySelectActivity.class));
            activity.finish();
        }
    }

    public AppLanguageSaveListener(AppLanguageActivity activity) {
        this.activity = activity;
    }
}
