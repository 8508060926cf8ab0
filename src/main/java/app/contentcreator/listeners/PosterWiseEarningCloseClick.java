/*
 * Click handler that closes the poster-wise earnings screen by finishing its activity; the clicked
 * view is not used.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.PosterWiseEarningActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PosterWiseEarningCloseClick implements View.OnClickListener {
    public final PosterWiseEarningActivity activity;

    public PosterWiseEarningCloseClick(PosterWiseEarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PosterWiseEarningActivity posterWiseEarningActivity = this.activity;
        // A null activity throws NullPointerException here, before finish is called.
        Intrinsics.checkNotNullParameter(posterWiseEarningActivity, "this$0");
        posterWiseEarningActivity.finish();
    }
}
