/*
 * Shares the fragment's status list to the "whatsapp" target when tapped, showing a loader while
 * the share runs, and passes a LoaderHideAction to the share.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.status2.StatusListModel;
import com.alvovan.adbanao.R;

public final class WhatsappShareClickListener implements View.OnClickListener {

    public final StatusImageFragment fragment;

    public WhatsappShareClickListener(StatusImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout loader = (RelativeLayout) fragment._$_findCachedViewById(R.id.loader);
        loader.setVisibility(View.VISIBLE);
        Context context = fragment.getContext();
        // A detached fragment has no context, so no share starts and the loader shown above stays
        // visible.
        if (context != null) {
            StatusListModel statusList = fragment.statusList;
            // A null status list throws NullPointerException here, before the share starts.
            java.util.Objects.requireNonNull(statusList);
            fragment.shareStatus(context, statusList, "whatsapp", new LoaderHideAction(fragment));
        }
    }
}
