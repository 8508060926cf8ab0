/*
 * Each click asks the politics brand upload fragment to refresh its auth token; the listener only
 * forwards the call and keeps no state.
 */
package app.ui;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final UploadPoliticsBrandFragment fragment;

    public ReloadClickListener(UploadPoliticsBrandFragment uploadPoliticsBrandFragment) {
        this.fragment = uploadPoliticsBrandFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.refreshAuthToken();
    }
}
