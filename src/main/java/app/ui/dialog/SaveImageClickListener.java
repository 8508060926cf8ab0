/*
 * Runs when the logo is confirmed. It logs a custom_logo_use analytics event with the logo id,
 * writes the fragment's logo bitmap as a PNG into the app cache, passes that file path to the
 * fragment's listener, and dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.video.task.ImageUtil;
import app.util2.AppUtils;

public final class SaveImageClickListener implements View.OnClickListener {
    public final UseLogoDialog fragment;

    public SaveImageClickListener(UseLogoDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Context context = fragment.requireContext();
        Bundle arguments = fragment.getArguments();
        FirebaseAnalytics firebaseAnalytics = null;
        String logoId = arguments == null ? null : arguments.getString("logo_id");
        if (context != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = AppUtils.newBundleOne("custom_logo_id", logoId);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("custom_logo_use", bundle);
        }

        Bitmap logoBitmap = fragment.logoBitmap;
        String fileName = AppUtils.appendTimeMillis(AppUtils.newBuilderFromBitmap(logoBitmap), ".png");
        String cachePath = fragment.requireActivity().getCacheDir().getPath();
        // PNG compression is lossless, so the quality value of 100 does not change the output.
        String path = ImageUtil.INSTANCE.saveBitmap(logoBitmap, fileName, cachePath, 100, Bitmap.CompressFormat.PNG).getPath();

        // The dialog is dismissed even when no listener is set. In that case the saved file is
        // reported to no one.
        if (fragment.listener != null) {
            fragment.listener.onLogoSelected(path);
        }
        fragment.dismiss();
    }
}
