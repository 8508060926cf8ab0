/*
 * Handles a tap that needs the camera: it opens the camera at once when CAMERA is already granted,
 * and otherwise asks the fragment to request that permission with the fragment's camera request
 * code.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.view.View;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final GraphicsSelectFragment fragment;

    public CameraPermissionClickListener(GraphicsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GraphicsSelectFragment fragment = this.fragment;
        // Without the camera permission the answer arrives under
        // cameraPermissionRequestCode and the camera is not opened here.
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            fragment.openCamera();
        } else {
            // Requesting through the fragment sends the answer to the fragment's own permission
            // result callback, not the activity's.
            fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, fragment.getRequestCodeCameraPermission());
        }
    }
}
