/*
 * Advances the redesigned pro screen's pager on each tap, wrapping from the last plan back to the
 * first, and keeps the activity's currentPosition field in step with the page shown.
 */
package app.pro.listeners;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;
import com.alvovan.adbanao.util.CustomViewPager;

public final class ViewPagerNextClickListener implements View.OnClickListener {
    public final Redesign1ProActivity activity;

    public ViewPagerNextClickListener(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The field is pre-incremented inside the call, so with 4 plans position 2 becomes 3 and
        // the pager shows page 3, while position 3 resets to 0.
        if (activity.currentPosition < Redesign1ProActivity.Companion.getPlanList().size() - 1) {
            ((CustomViewPager) activity._$_findCachedViewById(R.id.viewPagerRedesign1Pro)).setCurrentItem(++activity.currentPosition);
        } else {
            activity.currentPosition = 0;
            ((CustomViewPager) activity._$_findCachedViewById(R.id.viewPagerRedesign1Pro)).setCurrentItem(activity.currentPosition);
        }
    }
}
