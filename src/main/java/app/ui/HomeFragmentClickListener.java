/*
 * Opens the feed on the held HomeFragment whenever the attached view is clicked; the clicked view
 * itself is not inspected.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.HomeFragment;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeFragmentClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openFeed();
    }
}
