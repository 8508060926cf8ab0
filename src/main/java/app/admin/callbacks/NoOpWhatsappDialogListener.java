/*
 * Stateless dialog button listener for the sticker screen that ignores clicks; its single shared
 * instance can be reused by any dialog.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;

public final class NoOpWhatsappDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpWhatsappDialogListener instance = new NoOpWhatsappDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
