package app.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Starts ad creation, either automatically or the regular way.
 */
public final class AutoCreateAdsClickListener implements android.view.View.OnClickListener {
    public final StoryFragment fragment;

    public AutoCreateAdsClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        StoryFragment fragment = this.fragment;
        // Skipped when the fragment has no context.
        if (fragment.getContext() != null) {
            if (fragment.isAdCreationAllowed()) {
                Bundle arguments = fragment.getArguments();
                // Automatic creation needs both isAdCreationAllowed and the "auto_create_ads"
                // argument. Otherwise, including when there are no arguments, createAd runs.
                if (arguments != null && arguments.getBoolean("auto_create_ads")) {
                    fragment.createAdsAutomatically(new AutoCreateAdsCallback(fragment));
                    return;
                }
            }
            fragment.createAd();
        }
    }
}
