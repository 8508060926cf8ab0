/*
 * Click listener that moves the redesigned pro page's plan pager one page back, wrapping from the
 * first page to the last.
 */
package app.pro.listeners;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;
import com.alvovan.adbanao.util.CustomViewPager;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final Redesign1ProActivity activity;

    public PreviousPageClickListener(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Pre-decrement updates the activity's shared currentPosition before the pager receives
        // it, so both agree: for example, 2 becomes 1 in each.
        if (activity.currentPosition != 0) {
            ((CustomViewPager) activity._$_findCachedViewById(R.id.viewPagerRedesign1Pro))
                    .setCurrentItem(--activity.currentPosition);
        } else {
            // Wrap-around example: with three plans in the companion list, position 0 becomes 2.
            // An empty list would yield -1.
            activity.currentPosition = Redesign1ProActivity.Companion.getPlanList().size() - 1;
            ((CustomViewPager) activity._$_findCachedViewById(R.id.viewPagerRedesign1Pro))
                    .setCurrentItem(activity.currentPosition);
        }
    }
}
