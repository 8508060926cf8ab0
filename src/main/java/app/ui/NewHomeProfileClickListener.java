/*
 * Forwards a click to NewHomeFragment's profile image view, so this view acts like tapping the
 * profile image; requireView throws if the fragment has no view.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewHomeProfileClickListener implements
        View.OnClickListener {
    public final NewHomeFragment fragment;

    @Override  public final void onClick(View view) {
        NewHomeFragment newHomeFragment = this.fragment;

        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");

        ((ImageView) newHomeFragment.requireView().findViewById(R.id.profileImageView)).performClick();
    }

    public NewHomeProfileClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }
}
