/*
 * When clicked, opens the activity's video picker if storage permission is already held; otherwise
 * it requests write access to external storage.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class DownloadPermissionClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public DownloadPermissionClickListener(EvriTiaBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.hasStoragePermission()) {
            activity.pickVideo();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The answer arrives in the activity's onRequestPermissionsResult with
            // videoPermissionRequest as the request code.
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.videoPermissionRequest);
        }
    }
}
