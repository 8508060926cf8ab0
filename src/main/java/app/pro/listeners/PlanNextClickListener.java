/*
 * Advances the plan pager one page on each tap and wraps back to the first page after the last
 * one.
 */
package app.pro.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity;
import kotlin.jvm.internal.Ref;

public final class PlanNextClickListener implements View.OnClickListener {
    /**
     * The position lives in a mutable IntRef, so every holder of the same reference sees each
     * change made here.
     */
    public final Ref.IntRef currentPosition;
    public final PlanDetailsActivity activity;

    public PlanNextClickListener(Ref.IntRef currentPosition, PlanDetailsActivity activity) {
        this.currentPosition = currentPosition;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With 3 plans, positions 0 and 1 move to 1 and 2, while position 2 resets to 0.
        if (currentPosition.element < PlanDetailsActivity.Companion.getPlanList().size() - 1) {
            ViewPager viewPager = (ViewPager) activity._$_findCachedViewById(R.id.viewPagerProPlan);
            ++currentPosition.element;
            viewPager.setCurrentItem(currentPosition.element);
        } else {
            currentPosition.element = 0;
            ((ViewPager) activity._$_findCachedViewById(R.id.viewPagerProPlan)).setCurrentItem(currentPosition.element);
        }
    }
}
