/*
 * Click listener that scrolls the page currently shown in the redesigned pro pager down by 400
 * pixels, reaching into that page's fragment for its nested scroll view.
 */
package app.pro.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;

import java.util.Objects;

import app.pro.listeners2.RedesignProFragment;

public final class ScrollDownClickListener implements View.OnClickListener {
    public final Redesign1ProActivity activity;

    public ScrollDownClickListener(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Redesign1ProActivity.PlanPagerAdapter pagerAdapter = activity.pagerAdapter;
        if (pagerAdapter != null) {
            // A click before the adapter exists does nothing, but once it does, a missing current
            // fragment throws. The scroll jumps without animation: for example, scrollY 250
            // becomes 650.
            RedesignProFragment currentFragment = Objects.requireNonNull(pagerAdapter.getCurrentFragment());
            ((NestedScrollView) currentFragment._$_findCachedViewById(R.id.nestedProDesign1))
                    .setScrollY(((NestedScrollView) currentFragment._$_findCachedViewById(R.id.nestedProDesign1)).getScrollY() + 400);
        }
    }
}
