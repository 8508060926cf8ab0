/*
 * Toggles the dashboard's admin drop-down on each click, hiding the option list when it is visible
 * and showing it otherwise, and swaps the arrow icon to match.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;

public final class AdminDropDownToggleListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public AdminDropDownToggleListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any state other than VISIBLE, INVISIBLE included, counts as closed, so the click opens
        // the list and shows the up arrow.
        boolean flag = ((LinearLayout) activity._$_findCachedViewById(R.id.adminDropDownOption)).getVisibility() == View.VISIBLE;
        ((LinearLayout) activity._$_findCachedViewById(R.id.adminDropDownOption)).setVisibility(flag ? View.GONE : View.VISIBLE);
        ((ImageView) activity._$_findCachedViewById(R.id.adminDropDownArrow)).setImageResource(
                flag ? com.adbanao.R.drawable.ic_keyboard_arrow_down : com.adbanao.R.drawable.ic_keyboard_arrow_up
        );
    }
}
