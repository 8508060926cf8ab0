/*
 * Done handler for CropFragment. It hands resultBitmap to the fragment's listener, logs a
 * remove_background analytics event when the background mode is anything other than "original",
 * and closes the fragment.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveBackgroundClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public RemoveBackgroundClickListener(CropFragment cropFragment) {
        this.fragment = cropFragment;
    }

    @Override
    public final void onClick(View view) {
        CropFragment cropFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        CropFragment.OnBitmapReadyListener onBitmapReadyListener = cropFragment.listener;
        if (onBitmapReadyListener != null) {
            // resultBitmap is passed as it stands, and the listener runs before dismissal.
            onBitmapReadyListener.onBitmapReady(cropFragment.resultBitmap);
        }
        // areEqual is null-safe, so a null backgroundMode counts as different from "original" and
        // is logged.
        if (!Intrinsics.areEqual(cropFragment.backgroundMode, "original")) {
            Context requireContext = cropFragment.requireContext();
            String backgroundMode = cropFragment.backgroundMode;
            FirebaseAnalytics firebaseAnalytics = null;
            if (requireContext != null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext);
            }
            // The event carries one parameter, remove_bg_type, set to the mode string.
            Bundle newBundleOne = AppUtils.newBundleOne("remove_bg_type", backgroundMode);
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("remove_background", newBundleOne);
            }
        }
        // The fragment closes whether or not a listener was set or an event was logged.
        cropFragment.dismiss();
    }
}
