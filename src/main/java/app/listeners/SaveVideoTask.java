/*
 * Prepares the still overlay for a video export from EditActivity and then schedules the recording
 * step. It captures the editor's main layout, sticker frame and effect image at the activity's
 * aspect ratio, adding a logo or brand-name watermark according to the membership flags. It then
 * makes every slideshow sticker in the sticker and background frames visible. Half a second later
 * it runs SlideShowRecordingTask with the bitmap, the video sticker and background-video holders,
 * the progress dialog and the callback. The Ref holders are read when each step runs, not when
 * this task is built.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.dialog.ProgressDialog2;
import app.video.task.ImageBitmapUtil;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SaveVideoTask implements Runnable {
    public final EditActivity activity;
    /**
     * When false, the logo watermark is skipped whatever the membership type.
     */
    public final boolean checkMembership;
    /**
     * Holder whose element is compared with "free" when run executes.
     */
    public final Ref.ObjectRef userMembershipType;
    /**
     * Picks the brand-name text watermark when the logo is not applied. brandDetails must then
     * have a non-null name.
     */
    public final boolean useBrandName;
    public final UploadBrandDetailsModel brandDetails;
    /**
     * Passed unchanged to SlideShowRecordingTask.
     */
    public final Ref.ObjectRef videoStickerView;
    public final Ref.BooleanRef isBackgroundVideo;
    public final ProgressDialog2 progressDialog;
    /**
     * Handed on to the recording step; this task does not call it.
     */
    public final kotlin.jvm.functions.Function1 onVideoGenerated;

    public SaveVideoTask(EditActivity activity, boolean checkMembership, Ref.ObjectRef userMembershipType,
            boolean useBrandName, UploadBrandDetailsModel brandDetails, Ref.ObjectRef videoStickerView,
            Ref.BooleanRef isBackgroundVideo, ProgressDialog2 progressDialog, kotlin.jvm.functions.Function1 onVideoGenerated) {
        this.activity = activity;
        this.checkMembership = checkMembership;
        this.userMembershipType = userMembershipType;
        this.useBrandName = useBrandName;
        this.brandDetails = brandDetails;
        this.videoStickerView = videoStickerView;
        this.isBackgroundVideo = isBackgroundVideo;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }

    @Override
    public final void run() {
        EditActivity activity = this.activity;
        boolean checkMembership = this.checkMembership;
        Ref.ObjectRef userMembershipType = this.userMembershipType;
        boolean useBrandName = this.useBrandName;
        UploadBrandDetailsModel brandDetails = this.brandDetails;
        Ref.ObjectRef videoStickerView = this.videoStickerView;
        Ref.BooleanRef isBackgroundVideo = this.isBackgroundVideo;
        ProgressDialog2 progressDialog = this.progressDialog;
        kotlin.jvm.functions.Function1 onVideoGenerated = this.onVideoGenerated;
        int i = EditActivity.DEFAULT_FLAG;
        // All captured references except the two flags and brandDetails are checked, so a null one
        // throws before any capture.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(userMembershipType, "$userMembershipType");
        Intrinsics.checkNotNullParameter(videoStickerView, "$videoStickerView");
        Intrinsics.checkNotNullParameter(isBackgroundVideo, "$isBackgroundVideo");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        Bitmap logoBitmap = null;
        // Three outcomes. With the membership check on and the plan equal to "free", the logo
        // watermark is drawn. Otherwise the brand-name text is drawn when useBrandName is set, or
        // else the plain capture is used. With checkMembership false the logo watermark is never
        // applied. The poster is captured at its output size: the video is laid into it there.
        if (!checkMembership || !Intrinsics.areEqual(userMembershipType.element, "free")) {
            if (useBrandName) {
                ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                RelativeLayout mainRel = (RelativeLayout) activity.findViewById(R.id.main_rel);
                Intrinsics.checkNotNullExpressionValue(mainRel, "main_rel");
                FrameLayout txtStkrRel = (FrameLayout) activity.findViewById(R.id.txt_stkr_rel);
                Intrinsics.checkNotNullExpressionValue(txtStkrRel, "txt_stkr_rel");
                ImageView effectImageView = (ImageView) activity.findViewById(R.id.effectImageView);
                Intrinsics.checkNotNullExpressionValue(effectImageView, "effectImageView");
                String str = activity.aspectRatio;
                // A null aspectRatio throws NullPointerException here, and no video is produced.
                Intrinsics.checkNotNull(str);
                // All three branches capture with the same arguments (true, false); only the
                // watermark step differs.
                Bitmap captureViewWithAspect = imageBitmapUtil.captureViewWithAspect(mainRel, txtStkrRel, effectImageView, str, true, false);
                String name = brandDetails.getName();
                // A brand with a null name throws here when useBrandName is set.
                Intrinsics.checkNotNull(name);
                logoBitmap = imageBitmapUtil.drawWatermarkText(captureViewWithAspect, name, activity);
            } else {
                ImageBitmapUtil imageBitmapUtil2 = ImageBitmapUtil.INSTANCE;
                RelativeLayout mainRel2 = (RelativeLayout) activity.findViewById(R.id.main_rel);
                Intrinsics.checkNotNullExpressionValue(mainRel2, "main_rel");
                FrameLayout txtStkrRel2 = (FrameLayout) activity.findViewById(R.id.txt_stkr_rel);
                Intrinsics.checkNotNullExpressionValue(txtStkrRel2, "txt_stkr_rel");
                ImageView effectImageView2 = (ImageView) activity.findViewById(R.id.effectImageView);
                Intrinsics.checkNotNullExpressionValue(effectImageView2, "effectImageView");
                String str2 = activity.aspectRatio;
                Intrinsics.checkNotNull(str2);
                logoBitmap = imageBitmapUtil2.captureViewWithAspect(mainRel2, txtStkrRel2, effectImageView2, str2, true, false);
            }
        } else {
            ImageBitmapUtil imageBitmapUtil3 = ImageBitmapUtil.INSTANCE;
            RelativeLayout mainRel3 = (RelativeLayout) activity.findViewById(R.id.main_rel);
            Intrinsics.checkNotNullExpressionValue(mainRel3, "main_rel");
            FrameLayout txtStkrRel3 = (FrameLayout) activity.findViewById(R.id.txt_stkr_rel);
            Intrinsics.checkNotNullExpressionValue(txtStkrRel3, "txt_stkr_rel");
            ImageView effectImageView3 = (ImageView) activity.findViewById(R.id.effectImageView);
            Intrinsics.checkNotNullExpressionValue(effectImageView3, "effectImageView");
            String str3 = activity.aspectRatio;
            Intrinsics.checkNotNull(str3);
            // This branch captures first and then passes the capture to drawLogoWatermark,
            // ignoring useBrandName and brandDetails.
            logoBitmap = imageBitmapUtil3.drawLogoWatermark(activity, imageBitmapUtil3.captureViewWithAspect(mainRel3, txtStkrRel3, effectImageView3, str3, true, false));
        }
        // This runs after the capture, so the bitmap shows sticker visibility as it was before
        // this task. Slideshow stickers in both containers are then made visible for
        // the render step.
        int childCount = ((FrameLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = ((FrameLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildAt(i2);
            if (childAt instanceof SlideShowStickerView) {
                ((SlideShowStickerView) childAt).setVisibility(View.VISIBLE);
            }
        }
        // Background slideshow stickers are shown by the same rule.
        int childCount2 = ((FrameLayout) activity.findViewById(R.id.backgroundItemView)).getChildCount();
        for (int i3 = 0; i3 < childCount2; i3++) {
            View childAt2 = ((FrameLayout) activity.findViewById(R.id.backgroundItemView)).getChildAt(i3);
            if (childAt2 instanceof SlideShowStickerView) {
                ((SlideShowStickerView) childAt2).setVisibility(View.VISIBLE);
            }
        }
        // The 500 ms delay uses a Handler on the calling thread's Looper, so run must execute on a
        // thread that has one, such as the main thread, or the Handler constructor throws.
        new android.os.Handler().postDelayed(new SlideShowRecordingTask(videoStickerView, activity, logoBitmap, isBackgroundVideo, progressDialog, onVideoGenerated), 500);
    }
}
