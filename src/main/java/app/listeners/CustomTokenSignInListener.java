/*
 * Finishes login after a custom-token sign-in succeeds. It hides the loader, logs analytics
 * events, turns on notifications and stores the contact details and user record from the server
 * response. Then it routes the user. A true status leads to sub-industry selection when no profile
 * type is stored, or else to the dashboard. A false status shows the server's message. A failed
 * task does nothing, so the loader stays visible.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.collage.template.download.FileDownloader;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.activities.WelcomeActivity;
import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public final class CustomTokenSignInListener implements OnCompleteListener<AuthResult> {
    public final WelcomeActivity activity;
    public final String mobileNumber;
    public final String fullName;
    public final String userEmail;
    public final SuperResponse response;

    public CustomTokenSignInListener(WelcomeActivity activity, String mobileNumber, String fullName, String userEmail, SuperResponse response) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.fullName = fullName;
        this.userEmail = userEmail;
        this.response = response;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            ((RelativeLayout) activity.findViewById(R.id.loaderView)).setVisibility(View.GONE);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            // Two events are logged, each with its own empty bundle, and each call is skipped if
            // no analytics instance is returned.
            if (analytics != null) {
                analytics.logEvent("true_caller_login", bundle);
            }
            FirebaseAnalytics loginAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle loginBundle = new Bundle();
            if (loginAnalytics != null) {
                loginAnalytics.logEvent("login", loginBundle);
            }
            // Subscribe to the notification topic
            FirebaseMessaging.getInstance().subscribeToTopic("create_notification");
            // Notifications are switched on at every successful login, after the subscribe call is
            // issued.
            AppUtils.putBooleanPref(com.adbanao.R.string.app_name, AppController.getInstance().getAppContext(), 0, "is_notification_on", true);
            AppUtilsKt.saveString("mobile_number", mobileNumber);
            // A null name or email skips the save, so any value stored earlier stays in place.
            if (fullName != null) {
                AppUtilsKt.saveString("full_name", fullName);
            }
            if (userEmail != null) {
                AppUtilsKt.saveString("user_email", userEmail);
            }
            Object responseBody = response.getResponse();
            // A body with a false status still enters this block. For example, status false with a
            // body present saves UserId and UserData and then shows the toast below.
            if (responseBody != null || response.isStatus()) {
                // When the status is true, throws NullPointerException if the response body is null.
                // The same holds for the user ID below, and in either case neither UserId nor UserData is saved.
                Objects.requireNonNull(responseBody);
                UploadBrandDetailsModel model = (UploadBrandDetailsModel) responseBody;
                String userData = new com.google.gson.Gson().toJson(model);
                String userId = model.getUser_id();
                Objects.requireNonNull(userId);
                AppUtilsKt.saveString("UserId", userId);
                // UserData holds the string that Gson produces from the model.
                // BrandFollowListener reads it back with AppUtils.fromJson.
                AppUtilsKt.saveString("UserData", userData);
            }
            if (response.isStatus()) {
                Object statusResponse = response.getResponse();
                // At this point status is true, so a null body would already have thrown above,
                // and this cast works on a non-null body.
                if (((UploadBrandDetailsModel) statusResponse).getProfile_type() != null) {
                    Object profileResponse = response.getResponse();
                    String profileType = ((UploadBrandDetailsModel) profileResponse).getProfile_type();
                    Objects.requireNonNull(profileType);
                    AppUtilsKt.saveString("ProfileType", profileType);
                }
                // The check uses the stored ProfileType, not the response. A value saved earlier
                // therefore counts even when this response has no profile type.
                if (FileDownloader.isEmptyValue(activity, AppUtilsKt.getStringValue("ProfileType"))) {
                    activity.startActivity(new Intent(activity, SubIndustrySelectActivity.class));
                    // finishAffinity closes the welcome screen and the activities beneath it in
                    // this task, so back does not return to login.
                    activity.finishAffinity();
                } else {
                    UploadBrandDetailsModel brandDetails = (UploadBrandDetailsModel) response.getResponse();
                    if (brandDetails != null) {
                        String profileType = brandDetails.getProfile_type();
                        String subIndustryName = brandDetails.getSubIndustryName();
                        FirebaseAnalytics industryAnalytics = FirebaseAnalytics.getInstance(activity);
                        // Each user property is set only when both its value and the analytics
                        // instance are non-null.
                        if (profileType != null && industryAnalytics != null) {
                            industryAnalytics.setUserProperty("industry", profileType);
                        }
                        if (subIndustryName != null) {
                            if (industryAnalytics != null) {
                                industryAnalytics.setUserProperty("sub_industry", subIndustryName);
                            }
                            // Log the sub-industry as an app event, guarded by the crash shield
                            com.facebook.appevents.AppEventsLoggerImpl eventLogger = new com.facebook.appevents.AppEventsLoggerImpl(activity, null, null);
                            // Only ampersands are removed and spaces are kept. For example, "Food
                            // & Drink" becomes "sub_industry_Food  Drink", with two spaces.
                            String eventName = "sub_industry_" + kotlin.text.StringsKt.replace(subIndustryName, "&", "", false);
                            // Logging is skipped if the logger is already flagged as crashing, and
                            // a throw from logEvent goes to the handler instead of ending login.
                            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(eventLogger)) {
                                try {
                                    eventLogger.logEvent(eventName, null);
                                } catch (Throwable throwable) {
                                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(throwable, eventLogger);
                                }
                            }
                        }
                    }
                    // The dashboard opens even when the response body is null; only the analytics
                    // step is skipped.
                    activity.startActivity(new Intent(activity, DashboardActivity.class));
                    activity.finishAffinity();
                }
            } else {
                String message = response.getMessage();
                if (message == null) {
                    // A null server message falls back to the localized try-again string.
                    message = activity.getString(com.adbanao.R.string.try_again);
                }
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
