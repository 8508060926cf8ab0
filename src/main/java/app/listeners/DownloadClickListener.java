package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.status2.StatusListModel;
import com.alvovan.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Download button for a status image.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final StatusImageFragment fragment;

    public DownloadClickListener(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override
    public final void onClick(View view) {
        StatusImageFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((RelativeLayout) this$0._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
        Context context = this$0.getContext();
        if (context != null) {
            StatusListModel statusListModel = this$0.statusList;
            // statusList must be set before a click; null throws here.
            Intrinsics.checkNotNull(statusListModel);
            this$0.shareStatus(context, statusListModel, "download", new HideLoaderAction2(this$0));
        }
    }
}
