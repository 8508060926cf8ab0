/*
 * Click handler for DashboardActivity that opens the end-side drawer of its drawerlayout.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerOpenClickListener2 implements View.OnClickListener {
    public final DashboardActivity activity;

    public DrawerOpenClickListener2(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        // GravityCompat.END means the right edge in left-to-right layouts and the left edge in
        // right-to-left ones. The cast below throws if drawerlayout is not a DrawerLayout.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DrawerLayout) activity._$_findCachedViewById(R.id.drawerlayout)).openDrawer(GravityCompat.END);
    }
}
