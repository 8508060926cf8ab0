/*
 * Click handler that tells DashboardActivity to show fragment 2 through switchFragment, passing
 * false and null as the other two arguments.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardClickListener4 implements View.OnClickListener{

    public final DashboardActivity activity;

    public DashboardClickListener4(DashboardActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;

        // Throws a null-argument exception at once if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.switchFragment(2, false, null);
    }
}
