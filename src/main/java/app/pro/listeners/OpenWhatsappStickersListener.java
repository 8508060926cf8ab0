/*
 * Launches WhatsappStickerListActivity from the stored activity whenever the view is tapped, using
 * a fresh explicit Intent with no extras.
 */
package app.pro.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;

public final class OpenWhatsappStickersListener implements View.OnClickListener {
    public final AfterProPlanPurchaseActivity activity;

    public OpenWhatsappStickersListener(AfterProPlanPurchaseActivity afterProPlanPurchaseActivity) {
        this.activity = afterProPlanPurchaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AfterProPlanPurchaseActivity afterProPlanPurchaseActivity = this.activity;
        // Nothing is passed to the sticker list, so it starts the same way no matter which view or
        // state triggered it.
        afterProPlanPurchaseActivity.startActivity(new Intent(afterProPlanPurchaseActivity, WhatsappStickerListActivity.class));
    }
}
