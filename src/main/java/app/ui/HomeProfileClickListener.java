/*
 * Makes a second view act as a shortcut for the profile image on HomeFragment by passing the click
 * on to that image.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;

public final class HomeProfileClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeProfileClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // performClick runs whatever click listener profileImageView has, so this view behaves
        // just like tapping the image.
        HomeFragment fragment = this.fragment;
        // Forward the click to the profile image
        ((ImageView) fragment._$_findCachedViewById(R.id.profileImageView)).performClick();
    }
}
