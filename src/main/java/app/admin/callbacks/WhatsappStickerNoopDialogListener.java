/*
 * Dialog button listener whose click does nothing. One stateless shared INSTANCE is enough for
 * every dialog that needs a button with no action of its own.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
public final class WhatsappStickerNoopDialogListener implements DialogInterface.OnClickListener {
    public static final WhatsappStickerNoopDialogListener INSTANCE = new WhatsappStickerNoopDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op.
    }
}
