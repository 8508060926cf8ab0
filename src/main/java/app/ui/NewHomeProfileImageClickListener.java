/*
 * Click handler that passes a click on to the new home fragment's profile image view by calling
 * performClick() on it, so that view's own click handling runs.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewHomeProfileImageClickListener implements View.OnClickListener {

    public final NewHomeFragment newHomeFragment;

    public NewHomeProfileImageClickListener(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        NewHomeFragment newHomeFragment = this.newHomeFragment;
        // requireView() throws IllegalStateException when the fragment has no view, for example
        // after onDestroyView.
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        ((ImageView) newHomeFragment.requireView().findViewById(R.id.profileImageView)).performClick();
    }
}
