/*
 * Success listener for reading a pending dynamic link on the splash screen. If a link is present,
 * it goes to applyUriParams; otherwise the normal flow continues through handleAppFlow.
 */
package app.listeners;

import android.net.Uri;

import com.alvovan.adbanao.activities.SplashActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import kotlin.jvm.internal.Intrinsics;

public final class SplashDynamicLinkListener implements OnSuccessListener {
    public final SplashActivity activity;

    public SplashDynamicLinkListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    private final void invoke(PendingDynamicLinkData linkData) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A successful read can still yield null data or data with no link; both cases take the
        // handleAppFlow branch.
        if (linkData != null && linkData.getLink() != null) {
            Uri uri = linkData.getLink();
            Intrinsics.checkNotNull(uri);
            Intrinsics.checkNotNullExpressionValue(uri, "pendingDynamicLinkData.link!!");
            activity.applyUriParams(uri);
        } else {
            activity.handleAppFlow();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The untyped result is cast to PendingDynamicLinkData before use.
        this.invoke((PendingDynamicLinkData) result);
    }
}
