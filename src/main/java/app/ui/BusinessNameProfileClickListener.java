/*
 * Click handler that replays a tap as a click on the home fragment's cached profileImageView;
 * performClick dispatches straight to whatever listener that image has.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessNameProfileClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public BusinessNameProfileClickListener(HomeFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((ImageView) fragment._$_findCachedViewById(R.id.profileImageView)).performClick();
    }
}
