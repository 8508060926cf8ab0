/*
 * Dialog button handler that passes the EditText's text, with the captured content type and brand
 * kit name, to BrandKitDialog's listener via onImageUploaded, then dismisses that BrandKitDialog.
 */
package app.util;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class RenameDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText edittext;
    public final BrandKitDialog fragment;
    public final String contentType;
    public final String brandKitName;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText edittext = this.edittext;
        BrandKitDialog fragment = this.fragment;
        String contentType = this.contentType;
        String brandKitName = this.brandKitName;
        int i = BrandKitDialog.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(edittext, "$edittext");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(contentType, "$contentType");
        Intrinsics.checkNotNullParameter(brandKitName, "$brandKitName");
        // The text goes on exactly as typed, untrimmed, and an empty string is forwarded too.
        String text = edittext.getText().toString();
        BrandKitDialog.BrandKitListener brandKitListener = fragment.getCallback();
        // With no listener set the text is dropped, but the dialog still closes.
        if (brandKitListener != null) {
            brandKitListener.onImageUploaded(text, contentType, brandKitName);
        }
        // This closes the BrandKitDialog fragment, not the DialogInterface whose button was
        // pressed.
        fragment.dismiss();
    }

    public RenameDialogClickListener(EditText edittext, BrandKitDialog fragment, String contentType, String brandKitName) {
        this.edittext = edittext;
        this.fragment = fragment;
        this.contentType = contentType;
        this.brandKitName = brandKitName;
    }
}
