/*
 * Opens the feed on the home fragment when the attached view is clicked, by calling its openFeed.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeRefreshClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRefreshClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        homeFragment.openFeed();
    }
}
