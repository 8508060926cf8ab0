/*
 * Dialog button listener whose onClick only reads DashboardActivity.cardPurchase into a local and
 * does nothing else. It holds no state, so its single INSTANCE can be reused across dialogs.
 */
package app.listeners;

import android.content.DialogInterface;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

public final class DialogNoOpClickListener implements DialogInterface.OnClickListener {
    public static final DialogNoOpClickListener INSTANCE = new DialogNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
    }
}
