/*
 * Applies the settings switch to the app theme: checked means dark and unchecked means light. Each
 * change sets the AppCompat default night mode, logs the choice, records the app_theme user
 * property in Firebase Analytics and saves the choice under app_theme_mode. The two branches
 * differ only in the mode constant and the value dark or light.
 */
package app.listeners;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.AppUtilsKt;

import com.alvovan.adbanao.activities.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public ThemeSwitchListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // setDefaultNightMode applies to the whole app, and AppCompat recreates started
            // activities when it changes, so the settings screen itself may restart.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            Log.d("plan_info", "theme: " + "dark");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            if (instance != null) {
                instance.setUserProperty("app_theme", "dark");
            }
            // The saved value is the same dark or light string that is recorded in analytics.
            AppUtilsKt.saveString("app_theme_mode", "dark");
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            Log.d("plan_info", "theme: " + "light");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            if (instance != null) {
                instance.setUserProperty("app_theme", "light");
            }
            AppUtilsKt.saveString("app_theme_mode", "light");
        }
    }

}
