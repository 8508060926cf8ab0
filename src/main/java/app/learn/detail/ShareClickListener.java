/*
 * Handles the share tap the same way as the download tap, but with the "share" status and a
 * HideLoaderTask. The loader overlay is shown, then shareLearnStatus runs with the fragment's
 * context and learn item; with no context nothing happens.
 */
package app.learn.detail;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.learn.model.LearnModel;

import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final LearnPlayerFragment fragment;

    public ShareClickListener(LearnPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = fragment;
        int i = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this$0.getContext();
        if (context != null) {
            ((RelativeLayout) this$0._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
            // Unlike the download listener there is no try/catch here, so a null learnModel makes
            // this check throw out of onClick.
            LearnModel learnModel = this$0.learnModel;
            Intrinsics.checkNotNull(learnModel);
            this$0.shareLearnStatus(context, learnModel, "share", new HideLoaderTask(this$0));
        }
    }
}
