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
            if (fragment.hasProductImage()) {
                Bundle arguments = fragment.getArguments();
                // The background-removal preview needs both a product image and the
                // "auto_create_ads" argument. Otherwise, including when there are no arguments,
                // the edit flow runs.
                if (arguments != null && arguments.getBoolean("auto_create_ads")) {
                    // onEditClicked shows the background-removal preview before the editor opens.
                    fragment.onEditClicked();
                    return;
                }
            }
            fragment.onEditClicked();
        }
    }
}
