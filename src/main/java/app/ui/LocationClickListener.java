/*
 * Opens the pro page through DeepLinkHandler when the view this listener is set on is clicked; the
 * clicked view itself is not used.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.fragment.HomeFragment;

import app.util.DeepLinkHandler;

import kotlin.jvm.internal.Intrinsics;

public final class LocationClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public LocationClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        // requireContext throws IllegalStateException if the click arrives after the fragment has
        // detached.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        deepLinkHandler.openProPage(requireContext);
    }
}
