/*
 * Exports the editor's work when tapped. It first passes the main layout, the sticker frame, the
 * effect image view and the activity's image path to captureViewWithAspect. Then, only if an
 * effect path is set, it asks VideoGeneratorUtil to overlay the sticker frame onto that effect at
 * the activity's stored overlay position. The loader view goes along to that call, and
 * VideoSavedToast is the completion handler.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import java.util.Objects;

import app.video.task.ImageBitmapUtil;
import app.video.task.VideoGeneratorUtil;
import kotlin.text.StringsKt;

public final class EditActivityExportClickListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.main_rel);
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.txt_stkr_rel);
        ImageView imageView = (ImageView) activity.findViewById(R.id.effectImageView);
        String imagePath = activity.imagePath;
        // A null image path throws here, before anything is captured or rendered.
        Objects.requireNonNull(imagePath);
        imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, imagePath, true, false);

        String effect_image = activity.effectPath;
        // With no effect path, only the image capture runs.
        if (effect_image != null) {
            VideoGeneratorUtil videoGeneratorUtil = VideoGeneratorUtil.INSTANCE;
            RelativeLayout relativeLayout2 = (RelativeLayout) activity.findViewById(R.id.loaderView);
            FrameLayout frameLayout2 = (FrameLayout) activity.findViewById(R.id.txt_stkr_rel);
            // Spaces in the effect path become %2F before it is passed on, so "a b" turns into
            // "a%2Fb".
            videoGeneratorUtil.overlayStickersOnVideo(activity, relativeLayout2, frameLayout2, activity.overlayX, activity.overlayY, StringsKt.replace(effect_image, " ", "%2F", false), new VideoSavedToast(activity));
        }
    }

    public EditActivityExportClickListener(EditActivity activity) {
        this.activity = activity;
    }
}
