/*
 * Starts a download of the fragment's current status when the download button is clicked. It first
 * shows the loader overlay, then calls the fragment's shareStatus with the action "download" and a
 * DownloadLoaderHider bound to the fragment as the completion callback.
 */
package app.status.share;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;

import app.status2.StatusListModel;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadButtonListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment exoPlayerViewFragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(exoPlayerViewFragment, "this$0");
        Context context = exoPlayerViewFragment.getContext();
        // A detached fragment has no context, so the click then does nothing and the loader stays
        // hidden.
        if (context != null) {
            ((RelativeLayout) exoPlayerViewFragment._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
            StatusListModel statusListModel = exoPlayerViewFragment.statusItem;
            // statusItem must be set before the button is used; a null item throws here after the
            // loader has already been made visible.
            Intrinsics.checkNotNull(statusListModel);
            exoPlayerViewFragment.shareStatus(context, statusListModel, "download", new DownloadLoaderHider(exoPlayerViewFragment));
        }
    }

    public DownloadButtonListener(ExoPlayerViewFragment exoPlayerViewFragment) {
        this.fragment = exoPlayerViewFragment;
    }
}
