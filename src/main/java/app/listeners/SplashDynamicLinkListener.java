package app.listeners;

import android.net.Uri;

import com.alvovan.adbanao.activities.SplashActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import o.l.d.q.PendingDynamicLinkData;
import u.v.c.Intrinsics;

/**
 * Routes startup through a pending dynamic link when one exists.
 */
public final class SplashDynamicLinkListener implements OnSuccessListener {
    public final SplashActivity activity;

    public SplashDynamicLinkListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    private final void invoke(PendingDynamicLinkData linkData) {
        SplashActivity activity = this.activity;
        Intrinsics.f(activity, "this$0");
        // A null result and a result without a link both fall back to the normal app flow.
        if (linkData != null && linkData.a() != null) {
            Uri uri = linkData.a();
            Intrinsics.c(uri);
            Intrinsics.e(uri, "pendingDynamicLinkData.link!!");
            activity.applyUriParams(uri);
        } else {
            activity.handleAppFlow();
        }
    }

    @Override
    public void onSuccess(Object result) {
        this.invoke((PendingDynamicLinkData) result);
    }
}
