/*
 * Shows the fragment's loader overlay, then asks the fragment to share its current status item to
 * the "share" target, passing a VideoShareLoaderHider for the same fragment.
 */
package app.status.share;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.status2.StatusListModel;
import com.alvovan.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same flow as the WhatsApp listener, but uses the "share" target and a VideoShareLoaderHider.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment fragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // A detached fragment has no context, so the click does nothing and the loader is never
        // shown.
        if (context != null) {
            ((RelativeLayout) fragment._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
            // A null statusItem makes checkNotNull throw. The catch only prints the stack trace,
            // which leaves the loader visible.
            try {
                StatusListModel statusListModel = fragment.statusItem;
                Intrinsics.checkNotNull(statusListModel);
                fragment.shareStatus(context, statusListModel, "share", new VideoShareLoaderHider(fragment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ShareClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}
