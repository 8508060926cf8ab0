/*
 * Click handler that closes the WhatsApp sticker admin screen by finishing its activity; the view
 * that was clicked is not used.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;

public final class StickerCloseClickListener implements View.OnClickListener {
    public final AdminWhatsappStickerActivity activity;

    public StickerCloseClickListener(AdminWhatsappStickerActivity adminWhatsappStickerActivity) {
        this.activity = adminWhatsappStickerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
