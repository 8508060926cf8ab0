/*
 * On click, opens WebPageViewActivity from the dashboard, passing the terms-and-conditions link
 * and title from string resources under the extras link and title. The clicked view is not used.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.WebPageViewActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class OpenTermsClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        ICardPurchase icardpurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, WebPageViewActivity.class);
        // Both strings are resolved at click time, so they follow the activity's current resources
        // and locale.
        intent.putExtra("link", activity.getString(R.string.terms_and_condition_link));
        intent.putExtra("title", activity.getString(R.string.terms_and_condition));
        activity.startActivity(intent);
    }

    public OpenTermsClickListener(DashboardActivity dashboardActivity2) {
        this.activity = dashboardActivity2;
    }
}
