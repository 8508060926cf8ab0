/*
 * Hides or shows floating parts of the home screen as the user scrolls its NestedScrollView.
 * Scrolling down hides the fixed toolbar, the explore-more animation and the learn-module view.
 * Scrolling up brings them back under separate conditions. A scroll event with an unchanged
 * scrollY changes nothing.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;
import com.airbnb.lottie.LottieAnimationView;

import app.glide.RemoteConfigHelper;

public final class HomeScrollListener implements NestedScrollView.OnScrollChangeListener {
    public HomeScrollListener(HomeFragment owner) {
        this.owner = owner;
    }

    public final HomeFragment owner;

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HomeFragment owner = this.owner;
        if (scrollY > oldScrollY) {
            ((RelativeLayout) owner._$_findCachedViewById(R.id.fixedToolbar)).setVisibility(View.GONE);
            ((LottieAnimationView) owner._$_findCachedViewById(R.id.explore_more)).setVisibility(View.GONE);
            ((RelativeLayout) owner._$_findCachedViewById(R.id.learnModuleView)).setVisibility(View.GONE);
        }
        if (scrollY < oldScrollY) {
            // The toolbar returns only once the content is more than 700 pixels down. Near the top
            // it stays hidden even while scrolling up.
            if (scrollY > 700) {
                ((RelativeLayout) owner._$_findCachedViewById(R.id.fixedToolbar)).setVisibility(View.VISIBLE);
            }
            // The explore and learn views come back only while the remote-config flag isShowLearn
            // is on, at any scroll position.
            if (RemoteConfigHelper.INSTANCE.isShowLearn()) {
                ((LottieAnimationView) owner._$_findCachedViewById(R.id.explore_more)).setVisibility(View.VISIBLE);
                ((RelativeLayout) owner._$_findCachedViewById(R.id.learnModuleView)).setVisibility(View.VISIBLE);
            }
        }
    }

}
