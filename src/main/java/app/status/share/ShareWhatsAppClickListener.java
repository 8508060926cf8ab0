/*
 * Shows the loader overlay and hands the fragment's current status item to shareStatus, with the
 * "whatsapp" target and a WhatsAppShareLoaderHider built on the same fragment.
 */
package app.status.share;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.status2.StatusListModel;
import com.alvovan.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

public final class ShareWhatsAppClickListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment fragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // getContext is null once the fragment is detached, and then nothing happens.
        if (context != null) {
            ((RelativeLayout) fragment._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
            // Any exception from the null check or from shareStatus is only printed, and the
            // loader set visible above stays on screen.
            try {
                StatusListModel statusListModel = fragment.statusItem;
                Intrinsics.checkNotNull(statusListModel);
                fragment.shareStatus(context, statusListModel, "whatsapp", new WhatsAppShareLoaderHider(fragment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ShareWhatsAppClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}
