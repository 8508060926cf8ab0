/*
 * On a click, opens the search screen for a result. The reply reaches the fragment's
 * onActivityResult tagged with the fragment's requestCategoryPick code, so the fragment can tell
 * it apart from other results.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.SearchActivity;
import com.alvovan.adbanao.fragment.HomeFragment;

public final class FixedToolbarSearchClickListener implements android.view.View.OnClickListener {
    public final HomeFragment fragment;

    public FixedToolbarSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        fragment.startActivityForResult(new Intent(fragment.getContext(), SearchActivity.class), fragment.requestCategoryPick);
    }
}
