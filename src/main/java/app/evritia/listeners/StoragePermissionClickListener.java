/*
 * When clicked, starts the activity's media picker with the image request code if storage
 * permission is held; otherwise it asks for write access to external storage.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public StoragePermissionClickListener(EvriTiaBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.hasStoragePermission()) {
            activity.pickMedia(activity.imagePickRequest);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.storagePermissionRequest);
        }
    }
}
