package app.ui;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.fragment.HomeFragment;

import app.util.DeepLinkHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the pro page through DeepLinkHandler on click.
 */
public final class LocationClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public LocationClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        // requireContext throws when the fragment is detached.
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        deepLinkHandler.openProPage(requireContext);
    }
}
