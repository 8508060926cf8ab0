package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a tap to the profile image view, so both views run the same profile handler.
 */
public final class HomeProfileClickListener2 implements View.OnClickListener {
    public final HomeFragment fragment;
    public HomeProfileClickListener2(HomeFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        HomeFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0._$_findCachedViewById(R.id.profileImageView)).performClick();
    }
}
