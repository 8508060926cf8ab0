/*
 * Opens the pro page from BackgroundSelectFragment2 by passing the fragment's context to
 * DeepLinkHandler.openProPage.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.DeepLinkHandler;

public final class RequireContextClickListener implements View.OnClickListener {
    public final BackgroundSelectFragment2 fragment;

    public RequireContextClickListener(BackgroundSelectFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        DeepLinkHandler handler = DeepLinkHandler.INSTANCE;
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        Context context = fragment.requireContext();
        handler.openProPage(context);
    }
}
