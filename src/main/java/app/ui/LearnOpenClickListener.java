/*
 * Click handler on the home screen that opens LearnDetailsActivity with the fixed title "Learn &
 * Grow" in the "category_title" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.learn.LearnDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LearnOpenClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public LearnOpenClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.homeFragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // requireContext() throws IllegalStateException when the fragment has detached, so no
        // activity is started then.
        Intent intent = new Intent(homeFragment.requireContext(), LearnDetailsActivity.class);
        intent.putExtra("category_title", "Learn & Grow");
        homeFragment.startActivity(intent);
    }
}
