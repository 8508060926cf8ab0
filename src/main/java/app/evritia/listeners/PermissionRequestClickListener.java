/*
 * Click handler that starts media picking for one layout. When the activity reports it lacks
 * storage permission, it asks for the storage write permission first.
 */
package app.evritia.listeners;

import android.os.Build;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final EvriTiaBusinessDetailsActivity activity;

    public final View layout;

    public PermissionRequestClickListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, View view) {
        this.activity = evriTiaBusinessDetailsActivity;
        this.layout = view;
    }

    @Override
    public final void onClick(View view) {
        EvriTiaBusinessDetailsActivity activity = this.activity;
        View layout = this.layout;
        // pendingIndex is set before either branch, so the layout's id is kept whether picking
        // starts now or after the permission prompt.
        activity.pendingIndex = layout.getId();
        if (activity.hasStoragePermission()) {
            activity.pickMedia(activity.mediaRequest);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.storagePermissionRequest);
        }
    }
}
