/*
 * On click switches the sticker screen to its activated tab. The activated label gets the
 * rectangle border and the deactivated label the round border, the activate flag is set, and
 * loadPage is asked for page 1 with true. FrameDeactivateClickListener follows the same steps with
 * the borders swapped and false.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.adbanao.R;

public final class WhatsappStickerActivateClickListener implements View.OnClickListener {
    public final AdminWhatsappStickerActivity activity;

    @Override
    public final void onClick(View view) {
        AdminWhatsappStickerActivity activity = this.activity;
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtActivated))
                .setBackgroundResource(R.drawable.yellow_border_rectangel);
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtDeactivated))
                .setBackgroundResource(R.drawable.yellow_round_border);
        // Set before loadPage runs, so anything it reads from activate is already true.
        activity.activate = true;
        // Each switch reloads from page 1 rather than keeping the page loaded before.
        activity.loadPage(1, true);
    }

    public WhatsappStickerActivateClickListener(AdminWhatsappStickerActivity adminWhatsappStickerActivity) {
        this.activity = adminWhatsappStickerActivity;
    }
}
