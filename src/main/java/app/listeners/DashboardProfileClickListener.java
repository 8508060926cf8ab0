/*
 * Opens the profile screen when the dashboard's profile control is tapped. It starts
 * MyProfileActivity for a result under the dashboard's gpsRequestCode. Whatever the profile screen
 * returns reaches the dashboard's result handling for that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MyProfileActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardProfileClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivityForResult(new Intent(activity, MyProfileActivity.class), activity.gpsRequestCode);
    }

    public DashboardProfileClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
