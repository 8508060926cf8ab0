/*
 * On a tap of the image screen's download button, shows the loader overlay and passes the
 * fragment's context and learnModel to shareLearnStatus with the "download" mode and a
 * HideLoaderActionC for the fragment. The share and "whatsapp" listeners follow the same steps
 * with their own mode string and action class.
 */
package app.learn.detail;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.learn.model.LearnModel;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloadClickListener implements View.OnClickListener {
    public final LearnImageFragment fragment;

    public ImageDownloadClickListener(LearnImageFragment learnImageFragment) {
        this.fragment = learnImageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LearnImageFragment this$0 = this.fragment;
        int initialIndex = LearnImageFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((RelativeLayout) this$0._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
        Context context = this$0.getContext();
        if (context == null) {
            return;
        }
        LearnModel learnModel = this$0.learnModel;
        // Throws NullPointerException when the fragment holds no learnModel, so shareLearnStatus
        // always receives a model.
        Intrinsics.checkNotNull(learnModel);
        this$0.shareLearnStatus(context, learnModel, "download", new HideLoaderActionC(this$0));
    }
}
