package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;

import u.v.c.k_2;

/**
 * Opens the system picker for any image type. The result returns under pickImageRequestCode, so
 * EditActivity's result handling must use that same code.
 */
public final class ImagePickClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ImagePickClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditActivity activity = this.activity;
        int i = EditActivity.defaultCode;
        k_2.f(activity, "this$0");
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        activity.startActivityForResult(intent, activity.pickImageRequestCode);
    }
}
