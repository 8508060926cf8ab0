/*
 * Click handler for a status image screen. It shows the loader, then asks the fragment to share
 * the current status with the "download" action. It passes a HideLoaderAction2 built on the same
 * fragment.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.status2.StatusListModel;
import com.alvovan.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final StatusImageFragment fragment;

    public DownloadClickListener(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((RelativeLayout) fragment._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
        Context context = fragment.getContext();
        // Without a context the loader stays visible and nothing is shared.
        if (context != null) {
            StatusListModel statusListModel = fragment.statusList;
            // statusList must be set before the click, because a null value throws here.
            Intrinsics.checkNotNull(statusListModel);
            fragment.shareStatus(context, statusListModel, "download", new HideLoaderAction2(fragment));
        }
    }
}
