/*
 * Click handler in a StickerBottomDialog that starts the system image picker so a picture can be
 * chosen from the gallery.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PickImageClickListener implements View.OnClickListener {
    public final StickerBottomDialog dialog;

    public PickImageClickListener(StickerBottomDialog stickerBottomDialog) {
        this.dialog = stickerBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerBottomDialog stickerBottomDialog = this.dialog;
        Intrinsics.checkNotNullParameter(stickerBottomDialog, "this$0");
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        stickerBottomDialog.startActivityForResult(intent, stickerBottomDialog.galleryRequestCode);
    }
}
