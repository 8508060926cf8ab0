/*
 * Every click opens the pro page through DeepLinkHandler, using the context of the
 * BackgroundSelectFragment.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.util.DeepLinkHandler;

/**
 * OnClickListener that hands the click to DeepLinkHandler
 */
public final class ContextActionClickListener implements View.OnClickListener {
    public final BackgroundSelectFragment fragment;

    public ContextActionClickListener(BackgroundSelectFragment backgroundSelectFragment) {
        this.fragment = backgroundSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        BackgroundSelectFragment fragment = this.fragment;
        DeepLinkHandler handler = DeepLinkHandler.INSTANCE;
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // click arrives, so clicks must only come while it is attached.
        Context context = fragment.requireContext();
        handler.openProPage(context);
    }
}
