/*
 * Opens the pro page through DeepLinkHandler when the attached view is clicked. The fragment's
 * context is used for the launch.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class NewHomeClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public NewHomeClickListener(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        // requireContext throws IllegalStateException if the click arrives after the fragment has
        // been detached.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        deepLinkHandler.openProPage(requireContext);
    }
}
