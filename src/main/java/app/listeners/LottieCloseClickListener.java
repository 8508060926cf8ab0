/*
 * Closes LottieFileDownloadActivity when clicked by calling finish on it. The clicked view is
 * ignored.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.LottieFileDownloadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LottieCloseClickListener implements View.OnClickListener {
    /**
     * The activity to finish, supplied once at construction.
     */
    public final /* synthetic */ LottieFileDownloadActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public /* synthetic */ LottieCloseClickListener(LottieFileDownloadActivity lottieFileDownloadActivity) {
        this.activity = lottieFileDownloadActivity;
    }
}
