/*
 * Completion callback for a phone-number sign-in task. On success it logs two analytics events,
 * stores the number under "mobile_number" and hands the stored server response to
 * VerifyNumberActivity's companion onVerifyResponse. On failure it only logs the task's exception
 * and leaves the screen as it was.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;

import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.AuthResult;

public final class LoginCompleteListener implements OnCompleteListener<AuthResult> {
    public final VerifyNumberActivity activity;
    public final String number;
    /**
     * The response is passed through as it is, with no null check here.
     */
    public final SuperResponse response;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(number, "$number");
        Intrinsics.checkNotNullParameter(task, "it");
        // The success branch returns early, so the failure log below runs only for failed tasks.
        if (task.isSuccessful()) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            if (firebaseAnalytics != null) {
                // Both events carry empty bundles and are skipped when getInstance yields null.
                firebaseAnalytics.logEvent("mobile_auto_pick", bundle);
            }
            FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(activity);
            Bundle bundle2 = new Bundle();
            if (firebaseAnalytics2 != null) {
                firebaseAnalytics2.logEvent("login", bundle2);
            }
            // The number is saved before onVerifyResponse runs, so it is already stored when that
            // call starts.
            AppUtilsKt.saveString("mobile_number", number);
            VerifyNumberActivity.Companion.onVerifyResponse(activity, response);
            return;
        }
        // stringPlus turns a null exception into the text "null", giving "eror: null".
        Log.d("fail_error", Intrinsics.stringPlus("eror: ", task.getException()));
    }

    public LoginCompleteListener(VerifyNumberActivity verifyNumberActivity, String number, SuperResponse superResponse) {
        this.activity = verifyNumberActivity;
        this.number = number;
        this.response = superResponse;
    }
}
