/*
 * Handles a status tab click on the sticker screen. It restyles the two status tabs, sets the
 * activity's activate flag to false and calls loadPage(1, false).
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.adbanao.R;

/**
 * OnClickListener for the status tabs: restyles both tabs, clears the activity's
 * deactivated flag and reloads the stickers.
 */
public final class WhatsappStickerToggleClickListener implements View.OnClickListener {

    public final AdminWhatsappStickerActivity activity;

    public WhatsappStickerToggleClickListener(AdminWhatsappStickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Tab view ids come from com.alvovan.adbanao.R, while the background drawables come from the
     * imported com.adbanao.R.
     */
    @Override
    public void onClick(View v) {
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtActivated))
                .setBackgroundResource(R.drawable.yellow_round_border);
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtDeactivated))
                .setBackgroundResource(R.drawable.yellow_border_rectangel);
        // The flag is set before loadPage, so anything loadPage reads from activate already sees
        // false.
        activity.activate = false;
        activity.loadPage(1, false);
    }
}
