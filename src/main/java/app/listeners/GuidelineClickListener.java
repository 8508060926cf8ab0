/*
 * Click handler that forwards a click to the given guideline ImageView through performClick, so
 * that view's own click listener runs as if it had been tapped.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuidelineClickListener implements View.OnClickListener {
    public final ImageView guidelineImage;

    public GuidelineClickListener(ImageView guidelineImage) {
        this.guidelineImage = guidelineImage;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(guidelineImage, "$imageViewGuidline");
        guidelineImage.performClick();
    }
}
