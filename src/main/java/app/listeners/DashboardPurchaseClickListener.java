/*
 * Click handler that tells its dashboard activity to switch fragments. It always passes the same
 * fixed arguments to switchFragment, so which view was clicked makes no difference.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardPurchaseClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardPurchaseClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity this$0 = this.activity;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.switchFragment(4, false, null);
    }
}
