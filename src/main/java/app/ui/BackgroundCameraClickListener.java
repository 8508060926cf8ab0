/*
 * Click handler that opens the camera from the background color fragment when the CAMERA runtime
 * permission is already granted, and otherwise asks for that permission.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundCameraClickListener implements View.OnClickListener {
    public final BackgroundColorFragment fragment;
    public BackgroundCameraClickListener(BackgroundColorFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        boolean hasCameraPermission;
        BackgroundColorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BackgroundColorFragment backgroundColorFragment = fragment;
        Context context = backgroundColorFragment.requireContext();
        Intrinsics.checkNotNull(context);
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            hasCameraPermission = true;
        } else {
            hasCameraPermission = false;
        }
        if (!hasCameraPermission) {
            // Request code 3 is the value the fragment's permission callback receives for this
            // request; when permission is missing, this tap does not open the camera itself.
            backgroundColorFragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 3);
        } else {
            backgroundColorFragment.openCamera();
        }
    }
}
