/*
 * Forwards a click to HomeFragment's profile image view through performClick, so both views
 * trigger the same action.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileImageClickListener implements
        View.OnClickListener {
    public final HomeFragment fragment;

    @Override  public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;

        Intrinsics.checkNotNullParameter(homeFragment, "this$0");

        ((ImageView) homeFragment._$_findCachedViewById(R.id.profileImageView)).performClick();
    }

    public ProfileImageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
