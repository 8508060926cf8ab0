/*
 * When reading a pending dynamic link fails, logs a warning with the exception and continues the
 * splash screen's normal flow through handleAppFlow.
 */
package app.listeners;

import android.util.Log;

import com.alvovan.adbanao.activities.SplashActivity;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class SplashDynamicLinkFailureListener implements OnFailureListener {
    public final SplashActivity activity;

    public SplashDynamicLinkFailureListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    private final void invoke(Exception e) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(e, "e");
        Log.w("SplashActivity", "getDynamicLink:onFailure", e);
        // The app still goes on after the failure, just without any link parameters.
        activity.handleAppFlow();
    }

    @Override
    public void onFailure(Exception e) {
        this.invoke(e);
    }
}
