/*
 * Handles a tap on the download control of the learn player screen. It shows the loader overlay,
 * then asks the fragment to report a "download" status for its current learn item, passing a
 * HideLoaderBlock built on the same fragment. Nothing happens when the fragment has no context, as
 * when it is detached.
 */
package app.learn.detail;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.learn.model.LearnModel;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Fragment whose views, learnModel and shareLearnStatus this listener drives; set once at
     * construction.
     */
    public final LearnPlayerFragment fragment;

    public DownloadClickListener(LearnPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = fragment;
        int i = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context ctx = this$0.getContext();
        if (ctx != null) {
            // Any exception from showing the loader or starting shareLearnStatus is printed and
            // swallowed here.
            try {
                ((RelativeLayout) this$0._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
                LearnModel learnModel = this$0.learnModel;
                // learnModel must be set before a tap; a null one makes this check throw, and the
                // catch below prints that exception.
                Intrinsics.checkNotNull(learnModel);
                this$0.shareLearnStatus(ctx, learnModel, "download", new HideLoaderBlock(this$0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
