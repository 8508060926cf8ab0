package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the policy drop-down on the dashboard and flips its arrow icon to match.
 */
public final class PolicyDropDownToggleListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public PolicyDropDownToggleListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase purchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Open means VISIBLE. A click on an open menu hides it with GONE and shows the
        // down arrow. Otherwise it shows the menu and the up arrow.
        boolean isOpen = ((LinearLayout) activity._$_findCachedViewById(R.id.policyDropDownOption)).getVisibility() == View.VISIBLE;
        ((LinearLayout) activity._$_findCachedViewById(R.id.policyDropDownOption)).setVisibility(isOpen ? View.GONE : View.VISIBLE);
        ((ImageView) activity._$_findCachedViewById(R.id.policyViewDropDownArrow)).setImageResource(isOpen ? com.adbanao.R.drawable.ic_keyboard_arrow_down : com.adbanao.R.drawable.ic_keyboard_arrow_up);
    }
}
