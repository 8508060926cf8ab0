/*
 * On tap, opens the system picker over external media images. The result returns under the
 * activity's imagePickRequestCode, so the activity can tell this pick apart by that code.
 */
package app.ralretro.callback;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class EvriTiaImagePickClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public EvriTiaImagePickClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setType limits the picker to image MIME types of any subtype.
        intent.setType("image/*");
        activity.startActivityForResult(intent, activity.imagePickRequestCode);
    }
}
