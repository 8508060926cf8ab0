package app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.video.task.ImageUtil;
import helper.Outline;

public final class SaveImageClickListener implements View.OnClickListener {
    public final LogoDialog fragment;

    public SaveImageClickListener(LogoDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Context context = fragment.requireContext();
        Bundle arguments = fragment.getArguments();
        FirebaseAnalytics firebaseAnalytics = null;
        // logo_id may be absent, in which case the analytics event carries a null custom_logo_id.
        String logoId = arguments == null ? null : arguments.getString("logo_id");
        if (context != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = Outline.newBundleOne("custom_logo_id", logoId);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("custom_logo_use", bundle);
        }

        Bitmap logoBitmap = fragment.logoBitmap;
        String fileName = Outline.appendTimeMillis(Outline.newBuilderFromBitmap(logoBitmap), ".jpeg");
        // The logo is written under the activity's cache directory. Its path goes to the listener
        // if one is set, and the dialog then closes either way.
        String cachePath = fragment.requireActivity().getCacheDir().getPath();
        String path = ImageUtil.saveBitmap(logoBitmap, fileName, cachePath, 0, Bitmap.CompressFormat.PNG, 8).getPath();

        if (fragment.listener != null) {
            fragment.listener.onLogoSelected(path);
        }
        fragment.dismiss();
    }
}
