/*
 * Opens the camera for a MerchandisePreviewActivity only when both the camera and the
 * external-storage write permission are granted. Otherwise it requests both in one dialog under
 * the activity's camera permission code, and the answer comes back through the activity's
 * permission-result callback tagged with that code.
 */
package app.merchandise;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvovan.adbanao.shop.MerchandisePreviewActivity;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final MerchandisePreviewActivity activity;

    public CameraPermissionClickListener(MerchandisePreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MerchandisePreviewActivity activity = this.activity;
        // checkSelfPermission yields PERMISSION_GRANTED or PERMISSION_DENIED, and the launch
        // branch needs every check below to be granted.
        int cameraPermission = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
        int storagePermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            activity.launchCamera();
        } else {
            activity.requestPermissions(new String[]{"android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getCameraPermissionCode());
        }
    }
}
