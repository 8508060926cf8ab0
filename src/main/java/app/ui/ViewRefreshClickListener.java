package app.ui;

import android.view.View;

/**
 * OnClickListener for refresh action in LogoFragment2
 */
public final class ViewRefreshClickListener implements View.OnClickListener {
    public final LogoFragment2 fragment;

    public ViewRefreshClickListener(LogoFragment2 uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    /**
     * Any click opens the sample logos of the fragment; the clicked view itself is ignored.
     */
    @Override
    public final void onClick(View view) {
        LogoFragment2 fragment = this.fragment;
        fragment.showSampleLogo();
    }
}
