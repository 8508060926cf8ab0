/*
 * Forwards every click to the fragment's pickVideoFromGallery; the clicked view is not used, and
 * the fragment is fixed at construction.
 */
package app.ui;

import android.view.View;

public final class DelegateClickListener implements android.view.View.OnClickListener {
    public final BackgroundColorFragment fragment;

    public DelegateClickListener(BackgroundColorFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        BackgroundColorFragment fragment = this.fragment;
        fragment.pickVideoFromGallery();
    }
}
