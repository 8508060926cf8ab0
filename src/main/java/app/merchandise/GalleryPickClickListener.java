/*
 * Lets the user pick an image for a MerchandisePreviewActivity. With storage write permission it
 * opens the system picker for any image MIME type; without it, it requests that one permission
 * under the activity's gallery permission code.
 */
package app.merchandise;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvovan.adbanao.shop.MerchandisePreviewActivity;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final MerchandisePreviewActivity activity;

    public GalleryPickClickListener(MerchandisePreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MerchandisePreviewActivity activity = this.activity;
        // Only WRITE_EXTERNAL_STORAGE is checked before picking.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            // The picked image comes back through the activity's onActivityResult, tagged with
            // getPickRequestCode().
            activity.startActivityForResult(intent, activity.getPickRequestCode());
        } else {
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    activity.getGalleryPermissionCode());
        }
    }
}
