/*
 * Share button handler for a status image. It shows the fragment's loader, then asks the fragment
 * to share its current status with the "share" action, passing a HideLoaderAction bound to the
 * same fragment.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.status2.StatusListModel;
import com.alvovan.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

public final class StatusImageShareClickListener implements View.OnClickListener {
    public final StatusImageFragment fragment;

    public StatusImageShareClickListener(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override
    public final void onClick(View view) {
        ((RelativeLayout) fragment._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
        Context context = fragment.getContext();
        // When the fragment has no context, nothing is shared and the loader stays visible.
        if (context != null) {
            StatusListModel statusList = fragment.statusList;
            // statusList must be set before a click, otherwise checkNotNull throws.
            Intrinsics.checkNotNull(statusList);
            fragment.shareStatus(context, statusList, "share", new HideLoaderAction(fragment));
        }
    }
}
