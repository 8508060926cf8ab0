/*
 * On click, asks TruecallerSDK for the user's profile when the SDK is usable, with the
 * WelcomeActivity as host. Otherwise it falls back to the activity's own number verification.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.WelcomeActivity;
import com.truecaller.android.sdk.TruecallerSDK;

import kotlin.jvm.internal.Intrinsics;

public final class TruecallerClickListener implements View.OnClickListener {
    public final /* synthetic */ WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // isUsable is checked on each click, so the choice follows the SDK's state at that moment.
        if (TruecallerSDK.getInstance().isUsable()) {
            TruecallerSDK.getInstance().getUserProfile(activity);
        } else {
            activity.openVerifyNumber();
        }
    }

    public /* synthetic */ TruecallerClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}
