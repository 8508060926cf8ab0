/*
 * Handles the video screen's "whatsapp" button: when the fragment has a context it shows the
 * loader overlay and passes the context, learnModel, the "whatsapp" mode and a HideLoaderAction to
 * shareLearnStatus.
 */
package app.learn.detail;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.learn.model.LearnModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoWhatsAppClickListener implements View.OnClickListener {
    public final LearnPlayerFragment fragment;

    public VideoWhatsAppClickListener(LearnPlayerFragment learnPlayerFragment) {
        this.fragment = learnPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = this.fragment;
        int initialValue = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The try block catches everything here, including the NullPointerException from a null
        // learnModel, and only prints it.
        try {
            Context context = this$0.getContext();
            // Unlike the image listeners, this one shows the loader only after the context check.
            if (context != null) {
                ((RelativeLayout) this$0._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
                LearnModel learnModel = this$0.learnModel;
                Intrinsics.checkNotNull(learnModel);
                this$0.shareLearnStatus(context, learnModel, "whatsapp", new HideLoaderAction(this$0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
