/*
 * Click handler that toggles DashboardActivity's profile drop-down. It shows the option panel when
 * it is hidden and hides it otherwise, switching the arrow icon to match.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDropDownToggleListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public ProfileDropDownToggleListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only VISIBLE counts as open, so a panel that is INVISIBLE or GONE becomes VISIBLE on the
        // next tap.
        boolean isvisible = ((LinearLayout) activity._$_findCachedViewById(R.id.profileDropDownOption)).getVisibility() == View.VISIBLE ? true : false;;
        ((LinearLayout) activity._$_findCachedViewById(R.id.profileDropDownOption)).setVisibility(isvisible ? View.GONE : View.VISIBLE);

        ((ImageView) activity._$_findCachedViewById(R.id.profileDropDownArrow)).setImageResource(isvisible ? com.adbanao.R.drawable.ic_keyboard_arrow_down : com.adbanao.R.drawable.ic_keyboard_arrow_up);
    }
}
