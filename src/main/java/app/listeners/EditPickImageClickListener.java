/*
 * Lets the user pick an image for the tapped sticker on the edit screen. A system pick intent is
 * tried first. If starting it throws, the TedImagePicker library opens instead and hands the
 * chosen Uri to UriPickedListener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.StickerView;
import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class EditPickImageClickListener implements View.OnClickListener {

    public final EditActivity activity;
    public final StickerView stickerView;

    public EditPickImageClickListener(EditActivity editActivity, StickerView stickerView) {
        this.activity = editActivity;
        this.stickerView = stickerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(stickerView, "$stickerView");
        // This is set before either picker opens, because the result arrives later, through the
        // activity or through UriPickedListener.
        activity.selectedStickerView = stickerView;
        try {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            // The picked image returns to the activity's result handling under
            // pickImageRequestCode.
            activity.startActivityForResult(intent, activity.pickImageRequestCode);
        } catch (Exception e) {
            // No gallery app handled the pick intent; fall back to the picker library
            Intrinsics.checkNotNullParameter(activity, "context");
            // The WeakReference keeps the picker builder from holding the activity alive.
            gun0912.tedimagepicker.builder.TedImagePicker.Builder imagePicker = new gun0912.tedimagepicker.builder.TedImagePicker.Builder(new WeakReference<>(activity));
            imagePicker.mediaType(gun0912.tedimagepicker.builder.type.MediaType.IMAGE);
            imagePicker.start(new UriPickedListener(activity));
        }
    }
}
