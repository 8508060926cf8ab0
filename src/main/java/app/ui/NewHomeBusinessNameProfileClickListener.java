/*
 * Click handler that forwards a tap to the new home fragment's profileImageView via performClick,
 * so that image's listener runs; the view is found through requireView, which throws when no view
 * exists.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewHomeBusinessNameProfileClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;
    public NewHomeBusinessNameProfileClickListener(NewHomeFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        NewHomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((ImageView) fragment.requireView().findViewById(R.id.profileImageView)).performClick();
    }
}
