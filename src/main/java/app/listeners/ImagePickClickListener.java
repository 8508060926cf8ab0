/*
 * Asks the system for a picture through a PICK intent whose type is limited to image MIME types.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ImagePickClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        // The picked image comes back to the activity tagged with pickImageRequestCode, which lets
        // it tell this result apart from other requests.
        activity.startActivityForResult(intent, activity.pickImageRequestCode);
    }
}
