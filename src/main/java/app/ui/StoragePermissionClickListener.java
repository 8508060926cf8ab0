/*
 * Opens the gallery from BackgroundColorFragment when storage access is already granted, and
 * otherwise requests WRITE_EXTERNAL_STORAGE with request code 2.
 */
package app.ui;

import android.view.View;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final BackgroundColorFragment fragment;

    public StoragePermissionClickListener(BackgroundColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BackgroundColorFragment fragment = this.fragment;
        if (fragment.hasStoragePermission()) {
            fragment.pickImageFromGallery();
        } else {
            // The answer comes back to the fragment's permission result callback under code 2; the
            // gallery is not opened here.
            fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        }
    }
}
