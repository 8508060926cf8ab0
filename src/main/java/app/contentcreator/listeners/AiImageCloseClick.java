/*
 * Click handler that closes the AI image maker screen by finishing its activity; the clicked view
 * is not used.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

import kotlin.jvm.internal.Intrinsics;

/***
 * Close
 */
public final class AiImageCloseClick implements View.OnClickListener {
    public final AiImageMakerActivity activity;

    public AiImageCloseClick(AiImageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AiImageMakerActivity aiImageMakerActivity = this.activity;
        // A null activity throws NullPointerException here, so finish is never called on null.
        Intrinsics.checkNotNullParameter(aiImageMakerActivity, "this$0");
        aiImageMakerActivity.finish();
    }
}
