package app.ui;

import android.view.View;

/**
 * OnClickListener for refresh action in UploadBusinessElementsFragment
 */
public final class ViewRefreshClickListener implements View.OnClickListener {
    public final UploadBusinessElementsFragment fragment;

    public ViewRefreshClickListener(UploadBusinessElementsFragment uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    /**
     * Any click just calls refreshView on the fragment; the clicked view itself is ignored.
     */
    @Override
    public final void onClick(View view) {
        UploadBusinessElementsFragment fragment = this.fragment;
        fragment.refreshView();
    }
}
