/*
 * Exports the editor's current canvas when run. It chooses one path by what the EditActivity
 * holds: a base video, a video sticker, a slideshow sticker, animated content, an audio track,
 * animated stickers or an animated background, or a still image. run first captures the canvas
 * views as a Bitmap, stamped with a logo watermark or brand-name text when the flags ask for it,
 * and several paths capture again with their own settings. The result is then written to the cache
 * as a PNG for an FFmpegRunner command or a FileDownloader download, or handed to a coroutine job,
 * a delayed task or an activity method. The callback objects built here receive the dialog, the
 * files and the caller's onFileGeneratedCallback so they can finish the work, and a
 * ProgressDialog2 covers most of the longer paths. run reads and changes views and creates a
 * Handler, so it has to execute on the thread that owns the activity's views.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import com.alvovan.adbanao.imagelibrary.view.VideoStickerView;
import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.collage.template.download.FileDownloader;
import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.video.task.FFmpegRunner;
import app.video.task.ImageBitmapUtil;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * A Runnable that carries the export settings chosen by the caller. All of the work happens in
 * run, and the fields are only read there.
 */
public final class ProgressDialogFragment implements Runnable {
    public final boolean isWatermarkEnabled;
    /**
     * Shared holder whose element is compared with "free" at the moment run executes, so a value
     * stored into the holder after construction still decides whether the logo watermark is drawn.
     */
    public final Ref.ObjectRef userMembershipType;
    public final EditActivity editActivity;
    public final boolean addBrandName;
    /**
     * Read only when addBrandName applies. On those branches a null model, or a model with a null
     * name, makes run throw.
     */
    public final UploadBrandDetailsModel brandDetails;
    /**
     * Passed into the callback object each branch builds (an adapter, handler or job). run never
     * invokes it directly.
     */
    public final Function2 onFileGeneratedCallback;

    /**
     * Stores the arguments unchanged. Nothing is checked here; the null checks on the membership
     * holder, activity and callback happen at the start of run.
     */
    public ProgressDialogFragment(boolean isWatermarkEnabled, Ref.ObjectRef userMembershipType, EditActivity editActivity, boolean addBrandName, UploadBrandDetailsModel brandDetails, Function2 onFileGeneratedCallback) {
        this.isWatermarkEnabled = isWatermarkEnabled;
        this.userMembershipType = userMembershipType;
        this.editActivity = editActivity;
        this.addBrandName = addBrandName;
        this.brandDetails = brandDetails;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Local copies of every field. The rest of run reads only these.
        boolean watermarkEnabled = this.isWatermarkEnabled;
        Ref.ObjectRef membershipType = this.userMembershipType;
        EditActivity editActivity = this.editActivity;
        boolean brandNameEnabled = this.addBrandName;
        UploadBrandDetailsModel brandDetails = this.brandDetails;
        Function2 callback = this.onFileGeneratedCallback;
        // Kotlin parameter checks: a null membership holder, activity or callback throws here,
        // before any view is captured or any dialog is shown.
        Intrinsics.checkNotNullParameter(membershipType, "$userMembershipType");
        Intrinsics.checkNotNullParameter(editActivity, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$onFileGeneratedCallback");
        // Canvas bitmap for the base-video and audio paths. The order is: logo watermark when
        // watermarking is on and the membership is "free"; otherwise brand-name text when
        // addBrandName is set; otherwise the plain capture. A free user with both flags set gets
        // only the logo, and a non-free user with both set gets the brand text.
        Bitmap bitmap;
        if (watermarkEnabled && Intrinsics.areEqual(membershipType.element, "free")) {
            ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
            RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
            FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
            ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
            Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
            String aspectRatio = editActivity.aspectRatio;
            // captureViewWithAspect needs the ratio string, so a null aspectRatio throws here. The
            // same check repeats in every branch that captures with the aspect ratio.
            Intrinsics.checkNotNull(aspectRatio);
            // The capture combines main_rel, the sticker layer txt_stkr_rel and effectImageView at
            // the activity's aspect ratio. drawLogoWatermark then stamps the logo onto that
            // capture.
            bitmap = imageBitmapUtil.drawLogoWatermark(editActivity, imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, true, false));
        } else if (brandNameEnabled) {
            ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
            RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
            FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
            ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
            Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
            String aspectRatio = editActivity.aspectRatio;
            Intrinsics.checkNotNull(aspectRatio);
            Bitmap capturedBitmap = imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, true, false);
            String name = brandDetails.getName();
            // A null brand name throws here, so addBrandName only works when the brand details
            // carry a name.
            Intrinsics.checkNotNull(name);
            bitmap = imageBitmapUtil.drawWatermarkText(capturedBitmap, name, editActivity);
        } else {
            ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
            RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
            FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
            ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
            Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
            String aspectRatio = editActivity.aspectRatio;
            Intrinsics.checkNotNull(aspectRatio);
            bitmap = imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, true, false);
        }
        // Base-video export, taken when mediaType is "video_path" or "video". Every other media
        // type continues to the sticker, slideshow, animation, audio and still-image checks in the
        // else block.
        if (Intrinsics.areEqual(editActivity.mediaType, "video_path") || Intrinsics.areEqual(editActivity.mediaType, "video")) {
            // A single adapter around the caller's callback, shared by the download path and the
            // direct encode path below.
            FileOutputCallbackAdapter fileOutputCallbackAdapter = new FileOutputCallbackAdapter(callback);
            // Declared outside the try so the catch can dismiss a dialog that was already shown
            // when a later step throws.
            ProgressDialog2 progressDialog = null;
            try {
                // Playback is paused before the non-cancelable dialog appears and before any
                // encode or download starts.
                editActivity.pausePlayback();
                progressDialog = new ProgressDialog2();
                progressDialog.setCancelable(false);
                progressDialog.show(editActivity.getSupportFragmentManager(), "CustomProgressDialog");
                // The overlay PNG is named from the full millisecond count and written to the app
                // cache directory.
                String imageName = "trans_" + System.currentTimeMillis() + ".png";
                String absolutePath = editActivity.getCacheDir().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "cacheDir.absolutePath");
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                Intrinsics.checkNotNullParameter(imageName, "imageName");
                Intrinsics.checkNotNullParameter(absolutePath, "path");
                File file = new File(absolutePath + "/" + imageName);
                File directory = new File(absolutePath);
                // mkdirs runs only when the cache directory is missing, and its result is not
                // checked. If it fails, the failure surfaces as an IOException when the file is
                // opened below.
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                try {
                    // PNG keeps any alpha the capture holds, so transparent areas stay see-through
                    // when FFmpeg overlays the image. A write failure is only printed, and the
                    // later steps still use this file's path.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null videoPath becomes an empty string here, so the https prefix test below
                // can run without a null check.
                String videoPath = editActivity.videoPath;
                if (videoPath == null) {
                    videoPath = "";
                }
                String aspectRatio = editActivity.aspectRatio;
                Intrinsics.checkNotNull(aspectRatio);
                // The aspect ratio string splits on the colon: for example, "1080:1920" becomes
                // ["1080", "1920"]. These parts are later used as the output width and height in
                // pixels.
                List ratioParts = StringsKt.split(aspectRatio, new String[]{":"}, false, 0);
                // Only the "video" type with an https path is downloaded first.
                // ProgressDialogDownloadCallback receives the activity, dialog, overlay PNG, ratio
                // parts and adapter to continue from the downloaded file.
                if (Intrinsics.areEqual(editActivity.mediaType, "video") && StringsKt.startsWith(videoPath, "https", false)) {
                    // The last six digits of the millisecond clock form the name prefix; a count
                    // ending in 123456 gives a name starting "123456_V_" with an .mp4 ending.
                    String timeSuffix = String.valueOf(System.currentTimeMillis())
                            .substring(String.valueOf(System.currentTimeMillis()).length() - 6);
                    Intrinsics.checkNotNullExpressionValue(timeSuffix, "this as java.lang.String).substring(startIndex)");
                    String videoName = Intrinsics.stringPlus(timeSuffix, "_V_adbanao.mp4");
                    FileDownloader.downloadFile(editActivity.videoPath, editActivity.getCacheDir().getPath(), videoName, new ProgressDialogDownloadCallback(editActivity, progressDialog, file, ratioParts, fileOutputCallbackAdapter));
                } else {
                    // For "video_path" the raw field is read again, so a null path reaches the
                    // check below, throws, and the catch dismisses the dialog. A non-https "video"
                    // path keeps the value from above, which may be the empty string.
                    if (!Intrinsics.areEqual(editActivity.mediaType, "video")) {
                        videoPath = editActivity.videoPath;
                    }
                    String timeSuffix = String.valueOf(System.currentTimeMillis())
                            .substring(String.valueOf(System.currentTimeMillis()).length() - 6);
                    Intrinsics.checkNotNullExpressionValue(timeSuffix, "this as java.lang.String).substring(startIndex)");
                    String videoName = Intrinsics.stringPlus(timeSuffix, "_V_adbanao.mp4");
                    File externalFilesDir;
                    // The encoded video goes to the app's external files directory under the
                    // timestamped name.
                    File outputFile = new File(new StringBuilder()
                            .append((externalFilesDir = editActivity.getExternalFilesDir(null)) != null
                            ? (Object) externalFilesDir.getPath() : (Object) null).append('/').append(videoName).toString());
                    // A ratio without a colon fails at get(1), and a non-numeric part fails in
                    // parseInt. Either exception lands in the catch below, which closes the
                    // dialog.
                    int width = Integer.parseInt((String) ratioParts.get(0));
                    int height = Integer.parseInt((String) ratioParts.get(1));
                    Intrinsics.checkNotNull(videoPath);
                    // Input 0 is the video and input 1 is the overlay PNG. The PNG is scaled to
                    // the ratio size, for example 1080:1920, placed at the top-left corner, and
                    // encoded with libx264 at CRF 18. Spaces in the video path become the literal
                    // %2F, so no space from the path splits this space-separated command.
                    FFmpegRunner.execute("ffmpeg -i " + StringsKt.replace(videoPath, " ", "%2F", false) + " -i " + file.getPath()
                            + " -filter_complex [1:v]scale=" + width + ":" + height
                            + "[ovrl];[0:v][ovrl]overlay=0:0 -c:v libx264 -crf 18 " + outputFile.getPath(), 0L,
                            new DownloadProgressCallback(editActivity, outputFile, progressDialog, fileOutputCallbackAdapter));
                }
            } catch (Exception ignored) {
                // Failures while starting the export close the dialog
                if (progressDialog != null) {
                    // dismissAllowingStateLoss closes the dialog even if the activity state has
                    // already been saved, where a plain dismiss would throw.
                    progressDialog.dismissAllowingStateLoss();
                }
            }
        } else {
            // Export mode is switched on before every non-base-video path, including the captures
            // each of those paths makes below.
            editActivity.setExportMode(true);
            // Video sticker path. The captures here pass false where the other captures pass true
            // as the fifth argument to captureViewWithAspect, and the result becomes the canvas
            // layer combined with the sticker's video.
            if (editActivity.hasVideoSticker()) {
                Bitmap overlayBitmap;
                // The overlay is chosen in the same order as the first capture: logo for a free
                // member with watermarking on, then brand text, then the plain capture.
                if (watermarkEnabled && Intrinsics.areEqual(membershipType.element, "free")) {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
                    Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
                    String aspectRatio = editActivity.aspectRatio;
                    Intrinsics.checkNotNull(aspectRatio);
                    overlayBitmap = imageBitmapUtil.drawLogoWatermark(editActivity, imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, false, false));
                } else if (brandNameEnabled) {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
                    Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
                    String aspectRatio = editActivity.aspectRatio;
                    Intrinsics.checkNotNull(aspectRatio);
                    Bitmap capturedBitmap = imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, false, false);
                    String name = brandDetails.getName();
                    Intrinsics.checkNotNull(name);
                    overlayBitmap = imageBitmapUtil.drawWatermarkText(capturedBitmap, name, editActivity);
                } else {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
                    Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
                    String aspectRatio = editActivity.aspectRatio;
                    Intrinsics.checkNotNull(aspectRatio);
                    overlayBitmap = imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, false, false);
                }
                // DelayedFileCallback wraps the caller's callback with the activity, and whichever
                // encode finishes this path reports through it.
                DelayedFileCallback delayedFileCallback = new DelayedFileCallback(callback, editActivity);
                editActivity.setExportMode(true);
                // Set only when the sticker is found in backgroundItemView. It selects the
                // three-input command, which draws the canvas PNG over the video instead of under
                // it.
                Ref.BooleanRef isBackgroundSticker = new Ref.BooleanRef();
                // Holds the first matching VideoStickerView so that both searches and the later
                // callbacks see the same view.
                Ref.ObjectRef videoStickerRef = new Ref.ObjectRef<>();
                // The sticker layer is searched by index, and the loop stops at the first
                // VideoStickerView.
                int stickerCount = ((FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel)).getChildCount();
                int i = 0;
                while (true) {
                    if (i >= stickerCount) {
                        break;
                    }
                    int next = i + 1;
                    View childAt = ((FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel)).getChildAt(i);
                    if (childAt instanceof VideoStickerView) {
                        videoStickerRef.element = childAt;
                        break;
                    }
                    i = next;
                }
                // The background container is searched second, so a video sticker there replaces
                // one already found in the sticker layer and also sets the background flag.
                int backgroundCount = ((FrameLayout) editActivity.findViewById(R.id.backgroundItemView)).getChildCount();
                int j = 0;
                while (true) {
                    if (j >= backgroundCount) {
                        break;
                    }
                    int next = j + 1;
                    View childAt = ((FrameLayout) editActivity.findViewById(R.id.backgroundItemView)).getChildAt(j);
                    if (childAt instanceof VideoStickerView) {
                        isBackgroundSticker.element = true;
                        videoStickerRef.element = childAt;
                        break;
                    }
                    j = next;
                }
                // When neither container holds a VideoStickerView, this path shows no dialog and
                // starts no encode.
                if (videoStickerRef.element != null) {
                    editActivity.pausePlayback();
                    ProgressDialog2 progressDialog = new ProgressDialog2();
                    progressDialog.setCancelable(false);
                    progressDialog.show(editActivity.getSupportFragmentManager(), "CustomProgressDialog");
                    String imageName = new StringBuilder().append("trans_").append(System.currentTimeMillis()).append(".png").toString();
                    String absolutePath = editActivity.getCacheDir().getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "cacheDir.absolutePath");
                    Intrinsics.checkNotNullParameter(overlayBitmap, "bitmap");
                    Intrinsics.checkNotNullParameter(imageName, "imageName");
                    Intrinsics.checkNotNullParameter(absolutePath, "path");
                    // The overlay PNG is written to the cache the same way as on the base-video
                    // path. A write failure is only printed.
                    File file = new File(absolutePath + '/' + imageName);
                    File directory = new File(absolutePath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String aspectRatio = editActivity.aspectRatio;
                    Intrinsics.checkNotNull(aspectRatio);
                    List ratioParts = StringsKt.split(aspectRatio, new String[]{":"}, false, 0);
                    // Sticker size and position scaled from canvas to output resolution
                    Ref.IntRef scaledWidth = new Ref.IntRef();
                    // The opacity and alignment fields from getComponentInfo(true) are used as the
                    // sticker's width and height on the canvas.
                    int stickerWidth = ((VideoStickerView) videoStickerRef.element).getComponentInfo(true).opacity;
                    // Scales from canvas pixels to output pixels: ratio width 1080, sticker width
                    // 300 and canvas width 600 give 1080 * 300 / 600 = 540.
                    scaledWidth.element = kotlin.math.MathKt.roundToInt(Integer.parseInt((String) ratioParts.get(0)) * stickerWidth / editActivity.canvasWidth);
                    Ref.IntRef scaledHeight = new Ref.IntRef();
                    int stickerHeight = ((VideoStickerView) videoStickerRef.element).getComponentInfo(true).alignment;
                    scaledHeight.element = kotlin.math.MathKt.roundToInt(Integer.parseInt((String) ratioParts.get(1)) * stickerHeight / editActivity.canvasHeight);
                    Ref.IntRef scaledX = new Ref.IntRef();
                    // Positions scale the same way: x = 100 on a 600-wide canvas with ratio width
                    // 1080 gives 180, and y uses the ratio height over the canvas height.
                    scaledX.element = kotlin.math.MathKt.roundToInt(((VideoStickerView) videoStickerRef.element).getComponentInfo(true).x * Integer.parseInt((String) ratioParts.get(0))
                            / editActivity.canvasWidth);
                    Ref.IntRef scaledY = new Ref.IntRef();
                    scaledY.element = kotlin.math.MathKt.roundToInt(((VideoStickerView) videoStickerRef.element).getComponentInfo(true).y * Integer.parseInt((String) ratioParts.get(1))
                            / editActivity.canvasHeight);
                    // Debug log of the canvas and overlay sizes under the graphics_vid tag.
                    // Nothing reads it back.
                    Log.d("graphics_vid",
                            new StringBuilder("canWidth: ").append(editActivity.canvasWidth).append(", canHeight: ").append(editActivity.canvasHeight)
                            .append(", bitWidth: ").append(overlayBitmap.getWidth()).append(", bitHeight: ")
                            .append(overlayBitmap.getHeight()).toString());
                    // Round odd values up to even ones
                    int xValue = scaledX.element;
                    // For example, 541 becomes 542 and 180 stays 180. A negative odd value also
                    // rises: -3 % 2 is -1, so -3 becomes -2. Even sizes and offsets suit H.264
                    // output with 4:2:0 chroma, which needs even frame dimensions.
                    scaledX.element = xValue % 2 != 0 ? xValue + 1 : xValue;
                    int yValue = scaledY.element;
                    scaledY.element = yValue % 2 != 0 ? yValue + 1 : yValue;
                    int widthValue = scaledWidth.element;
                    scaledWidth.element = widthValue % 2 != 0 ? widthValue + 1 : widthValue;
                    int heightValue = scaledHeight.element;
                    scaledHeight.element = heightValue % 2 != 0 ? heightValue + 1 : heightValue;
                    String millis = String.valueOf(System.currentTimeMillis());
                    String timeSuffix = millis.substring(millis.length() - 6);
                    Intrinsics.checkNotNullExpressionValue(timeSuffix, "this as java.lang.String).substring(startIndex)");
                    // The output name uses the same six-digit clock suffix as the base-video path.
                    // The file is placed in the external files directory.
                    String videoName = timeSuffix + "_V_adbanao.mp4";
                    File externalFilesDir;
                    File outputFile = new File(new StringBuilder().append(
                            (externalFilesDir = editActivity.getExternalFilesDir(null)) == null ? null
                            : externalFilesDir.getPath()).append('/').append(videoName).toString());
                    // A non-null drawableId is read and encoded directly. Otherwise the sticker's
                    // video source (mainDrawable) is downloaded to the cache first, and the download callback
                    // receives the same scaled box, flags and overlay.
                    if (((VideoStickerView) videoStickerRef.element).getDrawableId() != null) {
                        // Only the audio flag is read from the local drawableId path.
                        // METADATA_KEY_HAS_AUDIO is "yes" when the file has an audio track, and
                        // any other value, including null, leaves audio mapping out of the
                        // command.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(((VideoStickerView) videoStickerRef.element).getDrawableId());
                        String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                        // The retriever is released as soon as the audio flag is read; only that
                        // one value is needed to build the command. A failed release only leaks
                        // the retriever.
                        try {
                            retriever.release();
                        } catch (IOException ignored) {
                        }
                        String command;
                        if (isBackgroundSticker.element) {
                            // Background sticker: input 0 is the canvas PNG looped as a still
                            // stream, input 1 the sticker video, input 2 the same PNG again. The
                            // video is fitted inside the even box, padded with black to exactly
                            // that size and centred by pad's -1:-1 offsets, then laid on input 0
                            // at the scaled x and y. With shortest=1, the output ends when the
                            // video ends. The PNG is then drawn on top at 0:0 at the overlay
                            // bitmap's size, so the canvas layers cover the video.
                            StringBuilder builder = new StringBuilder("ffmpeg -loop 1 -i ").append((Object) file.getPath())
                                    .append("  -i ");
                            String drawableId = ((VideoStickerView) videoStickerRef.element).getDrawableId();
                            Intrinsics.checkNotNullExpressionValue(drawableId, "videoStickerView.drawableId");
                            command = builder.append(StringsKt.replace(drawableId, " ", "%2F", false)).append(" -i ")
                                    .append((Object) file.getPath()).append(" -filter_complex [1]scale=")
                                    .append(scaledWidth.element).append(':').append(scaledHeight.element)
                                    .append(":force_original_aspect_ratio=decrease,pad=").append(scaledWidth.element).append(':')
                                    .append(scaledHeight.element).append(":-1:-1:color=black[o1];[2]scale=")
                                    .append(overlayBitmap.getWidth()).append(':').append(overlayBitmap.getHeight())
                                    .append("[o2];[0][o1]overlay=").append(scaledX.element).append(':').append(scaledY.element).append(":shortest=1")
                                    .append("[v1];[v1][o2]overlay=0:0:[out] -map [out] ")
                                    .append(hasAudio != null && Intrinsics.areEqual(hasAudio, "yes") ? "-map 1:a -c:a copy -y" : "")
                                    .append(" -crf 23 ").append((Object) outputFile.getPath()).toString();
                        } else {
                            // Foreground sticker: only two inputs. The padding colour is black at
                            // zero alpha, so only the fitted video itself covers the looped canvas
                            // PNG at the scaled position.
                            StringBuilder builder = new StringBuilder("ffmpeg -loop 1 -i ")
                                    .append((Object) file.getPath()).append(" -i ");
                            String drawableId = ((VideoStickerView) videoStickerRef.element).getDrawableId();
                            Intrinsics.checkNotNullExpressionValue(drawableId, "videoStickerView.drawableId");
                            command = builder.append(StringsKt.replace(drawableId, " ", "%2F", false))
                                    .append(" -filter_complex [1]scale=").append(scaledWidth.element).append(':').append(scaledHeight.element)
                                    .append(":force_original_aspect_ratio=decrease,pad=").append(scaledWidth.element).append(':')
                                    .append(scaledHeight.element).append(":-1:-1:color=black@0.0[inner];[0][inner]overlay=")
                                    .append(scaledX.element).append(':').append(scaledY.element).append(":shortest=1[out] -map [out] ")
                                    .append(hasAudio != null && Intrinsics.areEqual(hasAudio, "yes") ? "-map 1:a -c:a copy -y" : "")
                                    .append(" -crf 23 ").append((Object) outputFile.getPath()).toString();
                        }
                        // Starts the encode with DownloadProgressCallback, which gets the output
                        // file, the dialog and the delayed callback. The return skips the download
                        // fallback below.
                        FFmpegRunner.execute(command, 0L, new DownloadProgressCallback(editActivity, outputFile, progressDialog, delayedFileCallback));
                        return;
                    }
                    String downloadMillis = String.valueOf(System.currentTimeMillis());
                    String downloadSuffix = downloadMillis.substring(downloadMillis.length() - 6);
                    Intrinsics.checkNotNullExpressionValue(downloadSuffix, "this as java.lang.String).substring(startIndex)");
                    String downloadName = downloadSuffix + "_V_adbanao.mp4";
                    // StickerVideoCallback receives the Ref holders themselves rather than their
                    // values, so it reads the same even-rounded box and offsets, the background
                    // flag and the chosen sticker view.
                    FileDownloader.downloadFile(((VideoStickerView) videoStickerRef.element).mainDrawable, editActivity.getCacheDir().getPath(), downloadName,
                            new StickerVideoCallback(editActivity, progressDialog, isBackgroundSticker, file, scaledWidth, scaledHeight, overlayBitmap, scaledX, scaledY, outputFile, videoStickerRef, delayedFileCallback));
                }
            } else if (editActivity.hasSlideShowSticker()) {
                // Slideshow path. OutputFileHandler wraps the caller's callback with the activity
                // for the delayed task.
                OutputFileHandler outputFileHandler = new OutputFileHandler(callback, editActivity);
                editActivity.setExportMode(true);
                Ref.BooleanRef isBackgroundSticker = new Ref.BooleanRef();
                Ref.ObjectRef slideShowStickerRef = new Ref.ObjectRef<>();
                // The slideshow search works like the video-sticker search: the sticker layer
                // first, then the background container, whose match wins and sets the background
                // flag.
                int stickerCount = ((FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel)).getChildCount();
                int i = 0;
                while (true) {
                    if (i >= stickerCount) {
                        break;
                    }
                    int next = i + 1;
                    View childAt = ((FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel)).getChildAt(i);
                    if (childAt instanceof SlideShowStickerView) {
                        slideShowStickerRef.element = childAt;
                        break;
                    }
                    i = next;
                }
                int backgroundCount = ((FrameLayout) editActivity.findViewById(R.id.backgroundItemView)).getChildCount();
                int j = 0;
                while (true) {
                    if (j >= backgroundCount) {
                        break;
                    }
                    int next = j + 1;
                    View childAt = ((FrameLayout) editActivity.findViewById(R.id.backgroundItemView)).getChildAt(j);
                    if (childAt instanceof SlideShowStickerView) {
                        isBackgroundSticker.element = true;
                        slideShowStickerRef.element = childAt;
                        break;
                    }
                    j = next;
                }
                // The non-cancelable dialog is shown before the slideshow views are hidden. This
                // path does not pause playback.
                if (slideShowStickerRef.element != null) {
                    ProgressDialog2 progressDialog = new ProgressDialog2();
                    progressDialog.setCancelable(false);
                    progressDialog.show(editActivity.getSupportFragmentManager(), "CustomProgressDialog");
                    // Every SlideShowStickerView in the sticker layer is hidden, not only the one
                    // chosen above.
                    int stickerCount2 = ((FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel)).getChildCount();
                    for (int k = 0; k < stickerCount2; k++) {
                        View childAt = ((FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel)).getChildAt(k);
                        if (childAt instanceof SlideShowStickerView) {
                            // Slideshow views are hidden (and, for a background
                            // slideshow, the main background cleared) before the delayed task runs,
                            // so the canvas it works from no longer contains them.
                            childAt.setVisibility(View.GONE);
                        }
                    }
                    int backgroundCount2 = ((FrameLayout) editActivity.findViewById(R.id.backgroundItemView)).getChildCount();
                    for (int k = 0; k < backgroundCount2; k++) {
                        View childAt = ((FrameLayout) editActivity.findViewById(R.id.backgroundItemView)).getChildAt(k);
                        if (childAt instanceof SlideShowStickerView) {
                            childAt.setVisibility(View.GONE);
                        }
                    }
                    // The main background is cleared only for a background slideshow. Foreground
                    // slideshows leave it in place.
                    if (isBackgroundSticker.element) ((RelativeLayout) editActivity.findViewById(R.id.main_rel)).setBackground(null);
                    // Template flag from the launching Intent. It is false when the extra is
                    // absent.
                    boolean booleanExtra = editActivity.getIntent().getBooleanExtra("is_using_predefine_template", false);
                    Ref.ObjectRef planMembershipType = new Ref.ObjectRef<>();
                    // Membership comes from DeepLinkHandler.subscribePlan and is null when no plan
                    // is stored. This holder is separate from userMembershipType, which only the
                    // captures above read.
                    SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
                    planMembershipType.element = subscribePlan == null ? null : subscribePlan.getMembershipType();
                    // The is_crm_user extra overrides any stored plan with "premium".
                    if (editActivity.getIntent().getBooleanExtra("is_crm_user", false)) {
                        planMembershipType.element = "premium";
                    }
                    // Brand details for the slideshow are rebuilt from the stored "UserData" JSON
                    // string rather than taken from the brandDetails field.
                    UploadBrandDetailsModel userData = new Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
                    // Handler() binds to the calling thread's Looper, so run must execute on a
                    // Looper thread. SaveVideoTask runs there no sooner than 500 ms later, with
                    // the flags, holders, dialog and OutputFileHandler.
                    new Handler().postDelayed(new SaveVideoTask(editActivity, booleanExtra, planMembershipType, brandNameEnabled, userData, slideShowStickerRef, isBackgroundSticker, progressDialog, outputFileHandler), 500L);
                }
            } else if (editActivity.animatedContent != null) {
                // The animated-export flag is set before playback pauses and the activity's own
                // exporter starts. OutputFileHandler2 receives the activity and the caller's
                // callback, and no ProgressDialog2 is created here.
                editActivity.isAnimatedExport = true;
                editActivity.pausePlayback();
                editActivity.exportAnimatedContent(new OutputFileHandler2(editActivity, callback));
            } else if (editActivity.audioPath != null && editActivity.isAudioEnabled) {
                ((RelativeLayout) editActivity.findViewById(R.id.loaderView)).setVisibility(View.VISIBLE);
                // Audio path, taken only with a non-null audioPath and audio enabled. The loader
                // view stands in for a dialog, and the first capture from the top of run is saved
                // as a PNG named from the millisecond count.
                String imageName = String.valueOf(System.currentTimeMillis()) + ".png";
                String path = editActivity.getCacheDir().getPath();
                Intrinsics.checkNotNullExpressionValue(path, "cacheDir.path");
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                Intrinsics.checkNotNullParameter(imageName, "imageName");
                Intrinsics.checkNotNullParameter(path, "path");
                File file = new File(path + '/' + imageName);
                File directory = new File(path);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An audioType of "audio_path" means a local file, which is merged with the image
                // at once. Any other type downloads the audio first.
                if (Intrinsics.areEqual(editActivity.audioType, "audio_path")) {
                    String audioPath = editActivity.audioPath;
                    if (audioPath != null) {
                        String filePath = file.getPath();
                        Intrinsics.checkNotNullExpressionValue(filePath, "file.path");
                        editActivity.mergeAudioWithImage(filePath, audioPath, new EditOutputFileCallback2(callback, editActivity));
                    }
                } else {
                    editActivity.pausePlayback();
                    ProgressDialog2 progressDialog = new ProgressDialog2();
                    progressDialog.setCancelable(false);
                    progressDialog.show(editActivity.getSupportFragmentManager(), "CustomProgressDialog");
                    // The download is named from the millisecond count with an .mp3 ending.
                    // FileDownloadCallback3 continues with the dialog, the image file and the
                    // caller's callback.
                    String audioName = String.valueOf(System.currentTimeMillis()) + ".mp3";
                    FileDownloader.downloadFile(editActivity.audioPath, editActivity.getCacheDir().getPath(), audioName, new FileDownloadCallback3(editActivity, progressDialog, file, callback));
                }
            } else if (editActivity.hasAnimatedStickers() || editActivity.animatedBackground != null) {
                // Animated stickers or an animated background. The dialog title comes from the
                // creating_video string resource and is passed through the Bundle arguments.
                ProgressDialog2 progressDialog = new ProgressDialog2();
                progressDialog.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putString("title", editActivity.getString(com.adbanao.R.string.creating_video));
                progressDialog.setArguments(bundle);
                progressDialog.show(editActivity.getSupportFragmentManager(), "CustomProgressDialog");
                Bitmap frameBitmap;
                // The frame is captured again with the same choice order and flags as at the top
                // of run, this time after export mode was switched on.
                if (watermarkEnabled && Intrinsics.areEqual(membershipType.element, "free")) {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
                    Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
                    String aspectRatio = editActivity.aspectRatio;
                    Intrinsics.checkNotNull(aspectRatio);
                    frameBitmap = imageBitmapUtil.drawLogoWatermark(editActivity, imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, true, false));
                } else if (brandNameEnabled) {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
                    Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
                    String aspectRatio = editActivity.aspectRatio;
                    Intrinsics.checkNotNull(aspectRatio);
                    Bitmap capturedBitmap = imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, true, false);
                    String name = brandDetails.getName();
                    Intrinsics.checkNotNull(name);
                    frameBitmap = imageBitmapUtil.drawWatermarkText(capturedBitmap, name, editActivity);
                } else {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(R.id.main_rel);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    ImageView imageView = (ImageView) editActivity.findViewById(R.id.effectImageView);
                    Intrinsics.checkNotNullExpressionValue(imageView, "effectImageView");
                    String aspectRatio = editActivity.aspectRatio;
                    Intrinsics.checkNotNull(aspectRatio);
                    frameBitmap = imageBitmapUtil.captureViewWithAspect(relativeLayout, frameLayout, imageView, aspectRatio, true, false);
                }
                String millis = String.valueOf(System.currentTimeMillis());
                String timeSuffix = millis.substring(millis.length() - 6);
                Intrinsics.checkNotNullExpressionValue(timeSuffix, "this as java.lang.String).substring(startIndex)");
                // The frame name is the six-digit clock suffix followed by "_C_" and a .png
                // ending.
                String frameName = timeSuffix + "_C_adbanao.png";
                // SaveVideoFrameJob receives the frame, its name, the activity, the dialog and the
                // caller's callback, and runs on the IO dispatcher, off the thread that called
                // run.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveVideoFrameJob(frameBitmap, frameName, editActivity, progressDialog, callback, null));
            } else {
                // Still-image export, used when none of the cases above apply.
                int mainRelId = R.id.main_rel;
                // Smaller canvases are enlarged more: a main_rel 720 px wide gets 1.5 and one 1440
                // px wide gets 1.0. Exactly 1080 still gets 1.5 because the test is strictly
                // greater.
                float scale = ((RelativeLayout) editActivity.findViewById(mainRelId)).getWidth() > 1080 ? 1.0F : 1.5F;
                // The instagram_grid extra overrides either scale with 2.5.
                if (editActivity.getIntent().getBooleanExtra("instagram_grid", false)) {
                    scale = 2.5F;
                }
                Bitmap imageBitmap;
                // Same watermark order as above, but captureViewAsImage takes only main_rel, the
                // sticker layer and the scale, without effectImageView or the aspect ratio.
                if (watermarkEnabled && Intrinsics.areEqual(membershipType.element, "free")) {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(mainRelId);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    imageBitmap = imageBitmapUtil.drawLogoWatermark(editActivity, imageBitmapUtil.captureViewAsImage(relativeLayout, frameLayout, scale));
                } else if (brandNameEnabled) {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(mainRelId);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    Bitmap capturedBitmap = imageBitmapUtil.captureViewAsImage(relativeLayout, frameLayout, scale);
                    String name = brandDetails.getName();
                    Intrinsics.checkNotNull(name);
                    imageBitmap = imageBitmapUtil.drawWatermarkText(capturedBitmap, name, editActivity);
                } else {
                    ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
                    RelativeLayout relativeLayout = (RelativeLayout) editActivity.findViewById(mainRelId);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_rel");
                    FrameLayout frameLayout = (FrameLayout) editActivity.findViewById(R.id.txt_stkr_rel);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "txt_stkr_rel");
                    imageBitmap = imageBitmapUtil.captureViewAsImage(relativeLayout, frameLayout, scale);
                }
                StringBuilder builder = new StringBuilder();
                String timeSuffix = String.valueOf(System.currentTimeMillis())
                        .substring(String.valueOf(System.currentTimeMillis()).length() - 6);
                Intrinsics.checkNotNullExpressionValue(timeSuffix, "this as java.lang.String).substring(startIndex)");
                // isPdfExport only switches the extension in the name passed to SaveImageJob:
                // suffix 123456 gives a name starting "123456_C_" ending in either .pdf or .png.
                String imageName = builder.append(timeSuffix).append("_C_adbanao.").append(editActivity.isPdfExport ? "pdf" : "png").toString();
                try {
                    ProgressDialog2 progressDialog = new ProgressDialog2();
                    progressDialog.setCancelable(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "Creating Image");
                    progressDialog.setArguments(bundle);
                    // showNow commits the dialog synchronously, so it is attached before the job
                    // starts. An exception here skips the job, and the catch below ignores it.
                    progressDialog.showNow(editActivity.getSupportFragmentManager(), "CustomProgressDialog");
                    // SaveImageJob receives the activity, bitmap, name, dialog and caller's
                    // callback, and runs on the IO dispatcher.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveImageJob(editActivity, imageBitmap, imageName, progressDialog, callback, null));
                } catch (Exception ignored) {
                    // Failures while starting the export are ignored
                }
            }
        }
    }
}
