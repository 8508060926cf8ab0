/*
 * On click switches the frame screen to its deactivated tab. The activated label gets the round
 * border and the deactivated label the rectangle border, isRefresh is cleared, and loadFrames is
 * asked for page 1 with false. WhatsappStickerActivateClickListener follows the same steps with
 * the borders swapped and true.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.adbanao.R;

public final class FrameDeactivateClickListener implements View.OnClickListener {
    public final FrameContentAdminActivity activity;

    @Override
    public final void onClick(View view) {
        FrameContentAdminActivity activity = this.activity;
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtActivated))
                .setBackgroundResource(R.drawable.yellow_round_border);
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtDeactivated))
                .setBackgroundResource(R.drawable.yellow_border_rectangel);
        // The flag changes before loadFrames runs, so anything that method reads from isRefresh
        // already holds false.
        activity.isRefresh = false;
        // The list reloads from page 1 with false on each tab switch rather than continuing from
        // whatever page was loaded before.
        activity.loadFrames(1, false);
    }

    public FrameDeactivateClickListener(FrameContentAdminActivity frameContentAdminActivity) {
        this.activity = frameContentAdminActivity;
    }
}
