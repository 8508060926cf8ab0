/*
 * Handles the result of the Firebase sign-in started by OTP verification. On success it hides the
 * loader and reads the UploadBrandDetailsModel held in the SuperResponse. It saves the model's
 * profile type and then sends the user either to SubIndustrySelectActivity or to
 * DashboardActivity; before the dashboard it sets analytics user properties and logs a
 * sub-industry app event. Both routes call finishAffinity, which clears the verification screens
 * from the back stack. On failure it hides the loader, logs the exception and shows its message in
 * a toast.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.collage.template.download.FileDownloader;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.activities.VerificationOtpActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.AuthResult;

public final class OtpVerificationListener implements OnCompleteListener<AuthResult> {
    public final VerificationOtpActivity activity;
    public final SuperResponse response;

    public OtpVerificationListener(VerificationOtpActivity verificationOtpActivity, SuperResponse superResponse) {
        this.activity = verificationOtpActivity;
        this.response = superResponse;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        SuperResponse superResponse = this.response;
        if (task.isSuccessful()) {
            ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_loader_verifyOTP)).setVisibility(View.GONE);
            Object response = superResponse.getResponse();
            // checkNotNull throws when the server response is missing, and the cast below fails if
            // it is not an UploadBrandDetailsModel.
            Intrinsics.checkNotNull(response);
            VerificationOtpActivity.updateLocateCityFlag(activity, (UploadBrandDetailsModel) response);
            Object response2 = superResponse.getResponse();
            Intrinsics.checkNotNull(response2);
            // A null profile type leaves any earlier saved ProfileType in place, so the check
            // below can still see an older stored value.
            if (((UploadBrandDetailsModel) response2).getProfile_type() != null) {
                Object response3 = superResponse.getResponse();
                Intrinsics.checkNotNull(response3);
                String profile_type = ((UploadBrandDetailsModel) response3).getProfile_type();
                Intrinsics.checkNotNull(profile_type);
                AppUtilsKt.saveString("ProfileType", profile_type);
            }
            // The decision reads the value stored under ProfileType, not the response. When
            // FileDownloader.isEmptyValue reports it empty, the user is sent to choose a
            // sub-industry and the dashboard path is skipped.
            if (FileDownloader.isEmptyValue(activity, AppUtilsKt.getStringValue("ProfileType"))) {
                activity.startActivity(new Intent(activity, SubIndustrySelectActivity.class));
                activity.finishAffinity();
                return;
            }
            UploadBrandDetailsModel uploadBrandDetailsModel = (UploadBrandDetailsModel) superResponse.getResponse();
            if (uploadBrandDetailsModel != null) {
                String profile_type2 = uploadBrandDetailsModel.getProfile_type();
                String subIndustryName = uploadBrandDetailsModel.getSubIndustryName();
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
                // The industry property is set only when both the profile type and the analytics
                // instance are non-null.
                if (!(profile_type2 == null || instance == null)) {
                    instance.setUserProperty("industry", profile_type2);
                }
                if (subIndustryName != null) {
                    if (instance != null) {
                        instance.setUserProperty("sub_industry", subIndustryName);
                    }
                    com.facebook.appevents.AppEventsLoggerImpl helper = new com.facebook.appevents.AppEventsLoggerImpl(activity, null, null);
                    // Every "&" is removed, so "Food & Drinks" becomes "sub_industry_Food  Drinks"
                    // with both spaces kept.
                    String eventName = Intrinsics.stringPlus("sub_industry_", kotlin.text.StringsKt.replace(subIndustryName, "&", "", false));
                    // CrashShieldHandler skips logging when the helper is already marked as
                    // crashing. Any Throwable goes to handleThrowable instead of propagating, so
                    // an error here does not stop the navigation below.
                    if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(helper)) {
                        try {
                            helper.logEvent(eventName, null);
                        } catch (Throwable th) {
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, helper);
                        }
                    }
                }
            }
            activity.startActivity(new Intent(activity, DashboardActivity.class));
            activity.finishAffinity();
            return;
        }
        ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_loader_verifyOTP)).setVisibility(View.GONE);
        Log.d("fail_error", Intrinsics.stringPlus("eror: ", task.getException()));
        // Falls back to "Verification failed" when there is no exception or the exception has no
        // message.
        Toast.makeText(activity, (task.getException() == null || task.getException().getMessage() == null) ? "Verification failed" : task.getException().getMessage(), Toast.LENGTH_LONG).show();
    }
}
