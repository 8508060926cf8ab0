/*
 * Turns the edited template canvas into a shareable output file, either a still image or a video,
 * and sends files to other apps through share intents. generateFinalOutputFile renders the canvas
 * into a Bitmap with StickerBitmapRenderer. It then chooses one of several routes: save the image
 * as is, overlay it on a video, merge it with downloaded audio, or animate it. Each route ends
 * with a Runnable or an FFmpeg callback that receives the same ShareProgressCallback.
 * sharePackageFile and shareFile wrap a finished file in a FileProvider URI and an ACTION_SEND
 * intent. buildShareMessage supplies the text that goes with it from the stored brand data.
 */
package app.video.task

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import app.collage.template.download.FileDownloader
import app.glide.logTemplateShareDownload
import app.ui.dialog.ProgressDialog2
import app.util.DeepLinkHandler
import app.util.FileDownloadListener
import app.util.getStringValue
import app.sticker.StickerView
import com.alvovan.adbanao.imagelibrary.view.VideoStickerView
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every call reads the membership plan from DeepLinkHandler and works
 * only on its arguments.
 */
object OutputFileGenerator {

    /**
     * Takes one of three main routes. An image with a video sticker is composited by FFmpeg. An
     * image without one becomes an audio video, an animated video or a PNG. A video download type
     * puts the rendered canvas over the source video. Several routes end with a bare return. The
     * work after that runs in downloads, coroutines or FFmpeg, so this method returns before the
     * output file exists.
     */
    fun generateFinalOutputFile(
        activity: Activity?,
        payload: GetTemplatesModel,
        downloadType: String?,
        videoUrl : String?,
        isForFree: Boolean,
        withAudio: Boolean,
        loaderView: View,
        txt_stkr_rel: FrameLayout,
        main_rel: RelativeLayout,
        effectImageView: ImageView,
        songPath: String?,
        audioType: String?,
        remoteAudioPath: String?,
        supportFragmentManager: FragmentManager?,
        scaleX: Float,
        scaleY: Float,
        useTemplateAsMainTag: String?,
        hasText: Boolean,
        captionText: String?,
        callback: ShareProgressCallback
    ) {
        // The log key joins id and template name with an underscore. Both "video_path" and "video"
        // are logged as "video"; any other type, null included, is logged as "image".
        logTemplateShareDownload(activity?.applicationContext,payload.id.toString()+"_"+payload.templateName, if (downloadType == "video_path" || downloadType == "video") "video" else "image",payload)
        // With no plan, membership stays null and never equals "free", so none of the watermark
        // branches below runs, even when isForFree is true.
        val plan = DeepLinkHandler.subscribePlan
        val membership = plan?.membershipType
        // Any downloadType other than the two video values, null included, takes the image route.
        if (downloadType != "video_path" && downloadType != "video") {
            callback.showProgress()
            // The watermark wins over the caption. A caption is drawn only when hasText is true
            // and captionText is non-null. Every branch force-unwraps useTemplateAsMainTag, so a
            // null tag throws here.
            val finalBitmap =
                if (isForFree && membership == "free") {
                    val bmp = StickerBitmapRenderer.createBitmap(
                        main_rel, txt_stkr_rel, effectImageView, useTemplateAsMainTag!!, false
                    )
                    StickerBitmapRenderer.addWatermark(activity!!, bmp)
                } else if (hasText && captionText != null) {
                    val tempFileBitmap =
                        StickerBitmapRenderer.createBitmap(
                            main_rel, txt_stkr_rel, effectImageView, useTemplateAsMainTag!!, false
                        )
                    StickerBitmapRenderer.addCaption(
                        tempFileBitmap,
                        captionText,
                        activity?.baseContext
                    )
                } else {
                    StickerBitmapRenderer.createBitmap(
                        main_rel, txt_stkr_rel, effectImageView, useTemplateAsMainTag!!, false
                    )
                }
            // Only the presence of a VideoStickerView child matters here; any other child type,
            // GIF stickers included, is handled further down.
            var hasSticker = false
            for (i in 0 until txt_stkr_rel.childCount) {
                if (txt_stkr_rel.getChildAt(i) is VideoStickerView) {
                    hasSticker = true
                    break
                }
            }
            if (hasSticker) {
                callback.showProgress()
                // The first VideoStickerView in child order is the one composited; any later ones
                // are not looked at.
                var videoStickerView: VideoStickerView? = null
                for (i in 0 until txt_stkr_rel.childCount) {
                    val view = txt_stkr_rel.getChildAt(i)
                    if (view is VideoStickerView) {
                        videoStickerView = view
                        break
                    }
                }
                if (videoStickerView != null) {
                    // The inline progress shown above is swapped for a non-cancelable
                    // ProgressDialog2. The dialog is created and passed on even when
                    // supportFragmentManager is null; it is just never shown in that case.
                    callback.hideProgress()
                    val progressDialog = ProgressDialog2()
                    progressDialog.isCancelable = false
                    if (supportFragmentManager != null) {
                        progressDialog.show(supportFragmentManager, "CustomProgressDialog")
                    }

                    val imageName = "trans_${System.currentTimeMillis()}" + ".jpg"
                    val imagePath = activity?.cacheDir?.absolutePath
                    // The rendered canvas is saved as a JPEG in the cache dir and serves as
                    // FFmpeg's looped background input. imagePath!! throws if activity is null.
                    val imageFile = ImageUtil.saveBitmap(finalBitmap, imageName, imagePath!!)

                    // The tag is read as "W:H", and the sticker's on-screen box is scaled into
                    // that output space. For example, tag "1080:1920", scaleX 540 and a width of
                    // 300 give 300*1080/540 = 600 px. Height and y use parts[1] with scaleY.
                    val parts = useTemplateAsMainTag.split(":")
                    var screenWidthPx =
                        (videoStickerView.getComponentInfo(true).width * parts[0].toInt() / scaleX).roundToInt()
                    var screenHeightPx =
                        (videoStickerView.getComponentInfo(true).height * parts[1].toInt() / scaleY).roundToInt()
                    var posX = (videoStickerView.getComponentInfo(true).x * parts[0].toInt() / scaleX).roundToInt()
                    var posY = (videoStickerView.getComponentInfo(true).y * parts[1].toInt() / scaleY).roundToInt()
                    // ffmpeg needs even sizes and offsets
                    if (posX % 2 != 0) posX++
                    if (posY % 2 != 0) posY++
                    if (screenWidthPx % 2 != 0) screenWidthPx++
                    if (screenHeightPx % 2 != 0) screenHeightPx++

                    val timeSuffix =
                        System.currentTimeMillis().toString()
                            .substring(System.currentTimeMillis().toString().length - 6)
                    // The suffix is the last six digits of the millisecond clock, so 1712345678901
                    // gives 678901_V_adbanao.mp4. The result goes to the app's external files dir,
                    // not the cache.
                    val outputVideoPath =
                        File(activity!!.getExternalFilesDir(null)?.path + "/" + timeSuffix + "_V_adbanao.mp4")
                    var command = ""
                    // A non-null drawableId is used as a local source that FFmpeg and
                    // MediaMetadataRetriever open directly. Otherwise mainDrawable is downloaded
                    // to the cache first.
                    if (videoStickerView.drawableId != null) {
                        // The retriever is used only to learn whether the sticker's video has an
                        // audio track. It is released before FFmpeg runs.
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(videoStickerView.drawableId)
                        val hasAudio =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
                        retriever.release()
                        // METADATA_KEY_HAS_AUDIO returns "yes" when a track exists and null
                        // otherwise. Both null and any other value take the silent command.
                        if (hasAudio != null && hasAudio == "yes") {
                            // The JPEG is looped as input 0. The sticker video is scaled to the
                            // even box and overlaid at the even offset. shortest=1 ends the output
                            // with the video, and -map 1:a copies the sticker's audio track
                            // unchanged.
                            command =
                                "ffmpeg -loop 1 -i ${imageFile.path} -i ${videoStickerView.drawableId!!.replace(" ", "%2F")} -filter_complex [1]scale=$screenWidthPx:$screenHeightPx[inner];[0][inner]overlay=$posX:$posY:shortest=1[out] -map [out] -map 1:a -c:a copy -y -crf 18 ${outputVideoPath.path}"
                        } else {
                            // Same composite with only the filtered video mapped, so the output
                            // has no audio stream.
                            command =
                                "ffmpeg -loop 1 -i ${imageFile.path} -i ${videoStickerView.drawableId!!.replace(" ", "%2F")} -filter_complex [1]scale=$screenWidthPx:$screenHeightPx[inner];[0][inner]overlay=$posX:$posY:shortest=1[out] -map [out] -crf 18 ${outputVideoPath.path}"
                        }
                        // ImageVideoCallback gets the output path, the dialog and the share
                        // callback. The composite job and whatever follows it hand their result
                        // back through this callback.
                        FFmpegRunner.execute(
                            command, 0,
                            VideoGeneratorUtil.ImageVideoCallback(
                                activity, txt_stkr_rel,
                                scaleX, scaleY, loaderView, songPath, outputVideoPath,
                                progressDialog, callback
                            )
                        )
                    } else {
                        // The downloaded sticker goes to the cache dir under the same six-digit
                        // suffix naming, while the FFmpeg output path stays in external files.
                        FileDownloader.downloadFile(
                            videoStickerView.mainDrawable,
                            activity?.cacheDir?.path,
                            System.currentTimeMillis().toString()
                                .substring(System.currentTimeMillis().toString().length - 6) + "_V_adbanao.mp4",
                            object : FileDownloadListener {
                                // A failed download only dismisses the loader and dialog on the UI
                                // thread through DismissProgressRunnable. No FFmpeg job is
                                // started.
                                override fun onError(e: IOException?) {
                                    activity?.runOnUiThread(
                                        DismissProgressRunnable(
                                            loaderView,
                                            progressDialog,
                                            callback,
                                            activity
                                        )
                                    )
                                }

                                // The computed sizes and offsets are handed to FfmpegCommandTask
                                // boxed in Ref.IntRef, together with the saved JPEG and the
                                // downloaded file. The task runs on the UI thread.
                                override fun onDownloaded(downloadFile: File?) {
                                    activity?.runOnUiThread(
                                        FfmpegCommandTask(
                                            downloadFile, imageFile, Ref.IntRef().apply { element = screenWidthPx },
                                            Ref.IntRef().apply { element = screenHeightPx }, Ref.IntRef().apply { element = posX },
                                            Ref.IntRef().apply { element = posY }, outputVideoPath, activity, txt_stkr_rel, scaleX,
                                            scaleY, loaderView, songPath, progressDialog, callback
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            } else {
                // Every inner route except the last one ends in return. So finalBitmap1 only ever
                // holds the still bitmap built in the final else, which is saved at the end of
                // this branch.
                val finalBitmap1 =
                    if (remoteAudioPath != null && withAudio) {
                        // Audio is added only when a remote audio path is given and withAudio is
                        // true. The watermark and plain branches pass true as createBitmap's last
                        // argument, while the caption branch passes false.
                        val bmp =
                            if (isForFree && membership == "free") {
                                StickerBitmapRenderer.addWatermark(
                                    activity!!.applicationContext,
                                    StickerBitmapRenderer.createBitmap(
                                        main_rel,
                                        txt_stkr_rel,
                                        effectImageView,
                                        useTemplateAsMainTag,
                                        true
                                    )
                                )
                            } else if (hasText && captionText != null) {
                                val tempFileBitmap =
                                    StickerBitmapRenderer.createBitmap(
                                        main_rel,
                                        txt_stkr_rel,
                                        effectImageView,
                                        useTemplateAsMainTag,
                                        false
                                    )
                                StickerBitmapRenderer.addCaption(
                                    tempFileBitmap,
                                    captionText,
                                    activity?.baseContext
                                )
                            } else {
                                StickerBitmapRenderer.createBitmap(
                                    main_rel,
                                    txt_stkr_rel,
                                    effectImageView,
                                    useTemplateAsMainTag,
                                    true
                                )
                            }
                        // The loader stays visible until whatever creates the video hides it.
                        loaderView.visibility = View.VISIBLE
                        // Saved as JPEG in the cache dir; activity?.cacheDir?.path!! throws if
                        // activity is null.
                        val imageFile = ImageUtil.saveBitmap(
                            bmp,
                            "${System.currentTimeMillis()}" + ".jpeg",
                            activity?.cacheDir?.path!!
                        )

                        // The value "audio_path" sends remoteAudioPath straight into
                        // createVideoFromImage. Any other audioType, null included, downloads the
                        // audio first.
                        if (audioType == "audio_path") {
                            VideoGeneratorUtil.createVideoFromImage(
                                imageFile.path,
                                remoteAudioPath,
                                activity,
                                txt_stkr_rel,
                                scaleX,
                                scaleY,
                                loaderView,
                                songPath,
                                supportFragmentManager,
                                callback,
                            )
                        } else {
                            // Same swap from inline progress to a modal dialog as in the
                            // video-sticker route; the dialog is shown only when a fragment
                            // manager is given.
                            callback.hideProgress()
                            val progressDialog = ProgressDialog2()
                            progressDialog.isCancelable = false
                            if (supportFragmentManager != null) {
                                progressDialog.show(supportFragmentManager, "CustomProgressDialog")
                            }
                            // The audio is saved in the cache dir as <millis>.mp3, whatever its
                            // source format.
                            FileDownloader.downloadFile(
                                remoteAudioPath,
                                activity?.cacheDir?.path,
                                "${System.currentTimeMillis()}" + ".mp3",
                                object : FileDownloadListener {
                                    // On failure only the progress UI is torn down; no video is
                                    // attempted.
                                    override fun onError(e: IOException?) {
                                        activity!!.runOnUiThread(
                                            DismissProgressRunnable(
                                                loaderView,
                                                progressDialog,
                                                callback,
                                                activity
                                            )
                                        )
                                    }

                                    // VideoMergeTask combines the downloaded audio with the saved
                                    // image. It also receives the fragment manager, which the
                                    // other tasks here do not get.
                                    override fun onDownloaded(downloadFile: File?) {
                                        activity!!.runOnUiThread(
                                            VideoMergeTask(
                                                downloadFile, imageFile, activity, txt_stkr_rel,
                                                scaleX, scaleY, loaderView, songPath, supportFragmentManager, callback
                                            )
                                        )
                                    }
                                }
                            )
                        }
                        // Stops here so the still-image save at the end of the branch never runs
                        // for the audio route.
                        return
                    } else {
                        // A GIF sticker or a chosen song means the output is animated. It goes to
                        // VideoCreationTask, not to the image result.
                        if (hasGifSticker(txt_stkr_rel) || songPath != null) {
                            // The dialog title comes from the creating_gif string through the
                            // "title" argument in its Bundle.
                            val progressDialog = ProgressDialog2()
                            progressDialog.isCancelable = false
                            val title = Bundle()
                            title.putString("title", activity?.getString(R.string.creating_gif))
                            progressDialog.arguments = title
                            if (supportFragmentManager != null) {
                                progressDialog.show(supportFragmentManager, "CustomProgressDialog")
                            }
                            // The bitmap is rendered after the dialog is shown. It is passed to
                            // VideoCreationTask along with its saved copy.
                            val bitmap =
                                if (isForFree && membership == "free") {
                                    val bmp = StickerBitmapRenderer.createBitmap(
                                        main_rel,
                                        txt_stkr_rel,
                                        effectImageView,
                                        useTemplateAsMainTag,
                                        true
                                    )
                                    StickerBitmapRenderer.addWatermark(activity!!, bmp)
                                } else if (hasText && captionText != null) {
                                    val tempFileBitmap =
                                        StickerBitmapRenderer.createBitmap(
                                            main_rel,
                                            txt_stkr_rel,
                                            effectImageView,
                                            useTemplateAsMainTag,
                                            false
                                        )
                                    StickerBitmapRenderer.addCaption(
                                        tempFileBitmap,
                                        captionText,
                                        activity?.baseContext
                                    )
                                } else {
                                    StickerBitmapRenderer.createBitmap(
                                        main_rel,
                                        txt_stkr_rel,
                                        effectImageView,
                                        useTemplateAsMainTag,
                                        true
                                    )
                                }
                            // PNG name built from the same six-digit clock suffix, with a _C_
                            // marker instead of _V_.
                            val fileName =
                                System.currentTimeMillis().toString()
                                    .substring(System.currentTimeMillis().toString().length - 6) + "_C_adbanao.png"
                            // The bitmap is saved on the IO dispatcher. The task is then posted
                            // back to the UI thread, so VideoCreationTask starts only after the
                            // file is written. activity!! throws inside the coroutine if activity
                            // is null.
                            CoroutineScope(Dispatchers.IO).launch {
                                val baseContext = activity!!.baseContext
                                val file =
                                    withContext(Dispatchers.IO) {
                                        ImageUtil.saveBitmap(bitmap, fileName, baseContext.cacheDir.path)
                                    }
                                activity.runOnUiThread(
                                    VideoCreationTask(
                                        file, activity, loaderView, txt_stkr_rel, scaleX, scaleY,
                                        songPath, bitmap, progressDialog, callback
                                    )
                                )
                            }
                            // Returns so the still-image save below does not also run.
                            return
                        } else {
                            // This if-expression is the value of finalBitmap1. The watermark and
                            // plain branches call createBitmap with an extra trailing false that
                            // the other calls in this method do not pass.
                            if (isForFree && membership == "free") {
                                StickerBitmapRenderer.addWatermark(
                                    activity!!,
                                    StickerBitmapRenderer.createBitmap(
                                        main_rel,
                                        txt_stkr_rel,
                                        effectImageView,
                                        useTemplateAsMainTag,
                                        true, false
                                    )
                                )
                            } else if (hasText && captionText != null) {
                                val tempFileBitmap =
                                    StickerBitmapRenderer.createBitmap(
                                        main_rel,
                                        txt_stkr_rel,
                                        effectImageView,
                                        useTemplateAsMainTag, false
                                    )
                                StickerBitmapRenderer.addCaption(
                                    tempFileBitmap,
                                    captionText,
                                    activity?.baseContext
                                )
                            } else {
                                StickerBitmapRenderer.createBitmap(
                                    main_rel,
                                    txt_stkr_rel,
                                    effectImageView,
                                    useTemplateAsMainTag, true, false
                                )
                            }
                        }
                    }
                // Same six-digit suffix naming as the animated route. Both write to the cache dir,
                // so only the clock keeps them apart.
                val fileName =
                    System.currentTimeMillis().toString()
                        .substring(System.currentTimeMillis().toString().length - 6) + "_C_adbanao.png"
                // The PNG is written off the main thread. FileCallbackTask then hands the file to
                // the callback on the UI thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val baseContext = activity!!.baseContext
                    val file =
                        withContext(Dispatchers.IO) {
                            ImageUtil.saveBitmap(finalBitmap1, fileName, baseContext.cacheDir.path)
                        }
                    activity.runOnUiThread(FileCallbackTask(file, callback))
                }
            }

        } else {
            // On the video route, every branch renders with false as the last argument. The bitmap
            // is used only as an overlay on top of the source video.
            val finalBitmap =
                if (isForFree && membership == "free") {
                    val bmp = StickerBitmapRenderer.createBitmap(
                        main_rel, txt_stkr_rel, effectImageView, useTemplateAsMainTag!!, false
                    )
                    StickerBitmapRenderer.addWatermark(activity!!, bmp)
                } else if (hasText && captionText != null) {
                    val tempFileBitmap =
                        StickerBitmapRenderer.createBitmap(
                            main_rel, txt_stkr_rel, effectImageView, useTemplateAsMainTag!!, false
                        )
                    StickerBitmapRenderer.addCaption(
                        tempFileBitmap,
                        captionText,
                        activity?.baseContext
                    )
                } else {
                    StickerBitmapRenderer.createBitmap(
                        main_rel, txt_stkr_rel, effectImageView, useTemplateAsMainTag!!, false
                    )
                }
            // The inline progress is replaced by the modal dialog before any file work starts.
            callback.hideProgress()
            val progressDialog = ProgressDialog2()
            progressDialog.isCancelable = false
            if (supportFragmentManager != null) {
                progressDialog.show(supportFragmentManager, "CustomProgressDialog")
            }
            // The name has the "trans_" prefix and .png, and the file sits in the cache dir. PNG
            // keeps the alpha channel, so the video can show through the canvas.
            val videoOverlayImagePath = "trans_${System.currentTimeMillis()}" + ".png"
            val path = activity!!.cacheDir.absolutePath
            val outputFile = File("$path/$videoOverlayImagePath")
            // Creates the cache dir if it is missing, so that FileOutputStream does not fail on a
            // missing parent.
            val createDir = File(path)
            if (!createDir.exists()) {
                createDir.mkdirs()
            }
            // An IOException is only printed, and the flow still goes on to the overlay step with
            // whatever is at outputFile.
            try {
                val out =
                    FileOutputStream(
                        outputFile
                    )
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                finalBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    out
                )
                out.flush()
                out.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Only the "video" type with a URL containing "https" is downloaded first.
            // "video_path", or a "video" URL without "https", is given straight to FFmpeg below.
            if (downloadType == "video") {
                if (videoUrl != null && videoUrl.contains("https")) {
                    val fileName =
                        System.currentTimeMillis().toString()
                            .substring(System.currentTimeMillis().toString().length - 6)+ "_V_adbanao.mp4"
                    // FileDownloadCallback gets the overlay PNG and the dialog. Once the download
                    // has finished, it handles the overlay and reports back through callback.
                    FileDownloader.downloadFile(
                        videoUrl, activity.cacheDir.path, fileName,
                        FileDownloadCallback(
                            activity, progressDialog, callback, outputFile, txt_stkr_rel, scaleX,
                            scaleY, loaderView, songPath
                        )
                    )
                    // Returns so the direct FFmpeg call below does not also run on the URL.
                    return
                }
            }
            val timeSuffix =
                System.currentTimeMillis().toString()
                    .substring(System.currentTimeMillis().toString().length - 6)
            // Output goes to external files with the six-digit suffix, e.g. 678901_V_adbanao.mp4.
            val tempOutputFile =
                File(activity.getExternalFilesDir(null)?.path + "/" + timeSuffix + "_V_adbanao.mp4")
            // Input 0 is the video and input 1 the PNG. overlay=0:0 puts the PNG at the top-left,
            // so it covers the frame when both are the same size. videoUrl!! throws here if the
            // URL is null.
            FFmpegRunner.execute(
                "ffmpeg -i ${videoUrl!!.replace(" ", "%2F")} -i ${outputFile.path} -filter_complex overlay=0:0 -crf 23 ${tempOutputFile.path}",
                0,
                VideoGeneratorUtil.ImageVideoCallback(
                    activity, txt_stkr_rel, scaleX, scaleY,
                    loaderView, songPath, tempOutputFile, progressDialog, callback
                )
            )
            // The result arrives later through ImageVideoCallback.
            return
        }
    }
    /**
     * Returns true at the first StickerView whose drawableId contains ".gif", e.g. "sticker.gif".
     * An empty layout, or one with no such child, returns false.
     */
    fun hasGifSticker(txtStkrRel: FrameLayout): Boolean {
        for (j in 0 until txtStkrRel?.childCount!!) {
            val childAt = txtStkrRel?.getChildAt(j)
            if (childAt is StickerView) {
                // A child with a null drawableId is skipped and not treated as a GIF.
                if (childAt?.drawableId != null &&
                    childAt?.drawableId!!.contains(".gif")
                ) return true
            }
        }
        return false
    }

    /**
     * Shares a finished file through a FileProvider URI under the app's own
     * "<packageName>.provider" authority. It also decides the text that goes with it. A failed
     * launch of WhatsApp or Facebook retries once with the matching Business or Lite app. Any
     * other failure shows a toast.
     */
    fun sharePackageFile(
        context: Context?,
        file: File,
        mimeType: String,
        packageName: String?,
        payload: GetTemplatesModel?,
        isForFree: Boolean = false,
        isForShare: Boolean = true,
        caption: String? = null,
        copyStr: String? = null
    ) {
        if (context != null) {
            try {
                // The file must lie under a path set up for this provider authority, or
                // getUriForFile throws. That exception lands in the catch below like a launch
                // failure.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
                // isForFree always means an empty message, even if a caption was passed. A
                // non-null caption is used as given. Only a null caption builds the message from
                // the plan and the template's caption.
                var message = caption
                if(isForFree){
                    message = ""
                }else if(message == null){
                    // Here a missing plan counts as "free", unlike the watermark checks in
                    // generateFinalOutputFile.
                    val membership = DeepLinkHandler.subscribePlan?.membershipType ?: "free"
                    message = buildShareMessage(context, membership, payload?.caption)
                }
                // The message is copied to the clipboard only when no chat id is given, so the
                // user can paste it if the target app drops EXTRA_TEXT.
                if (copyStr == null) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("message", message)
                    clipboard.setPrimaryClip(clip)
                }
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                // copyStr is used as a number and becomes a chat id of the form
                // <number>@s.whatsapp.net in the "jid" extra.
                if (copyStr != null) {
                    sendIntent.putExtra("jid", "${copyStr}@s.whatsapp.net")
                }
                sendIntent.type = mimeType
                Log.e(
                    "Adbanao",
                    "output file $caption${file.length()} ${file.path} ${file.canRead()} $mimeType "
                )
                // The display name is mapped to a fixed app package. With isForShare false, or a
                // name not in the list, no package is set, and any app that handles ACTION_SEND
                // can take the intent.
                if (isForShare) {
                    when (packageName) {
                        "Whatsapp" -> sendIntent.setPackage("com.whatsapp")
                        "Facebook Lite" -> sendIntent.setPackage("com.facebook.lite")
                        "Facebook" -> sendIntent.setPackage("com.facebook.katana")
                        "Instagram" -> sendIntent.setPackage("com.instagram.android")
                        "Twitter" -> sendIntent.setPackage("com.twitter.android")
                        "Whatsapp Business" -> sendIntent.setPackage("com.whatsapp.w4b")
                    }
                }
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(sendIntent)

            } catch (e: Exception) {
                // Only "Whatsapp" and "Facebook" have a fallback. The fallback names have none, so
                // the retry recurses at most once before it ends in the toast.
                e.printStackTrace()
                if (packageName == "Whatsapp") {
                    // The retry passes on every argument but the package. isForFree, isForShare,
                    // caption and copyStr are kept: the message is the same, and with no chat id the
                    // clipboard is set again.
                    sharePackageFile(
                        context,
                        file,
                        mimeType,
                        "Whatsapp Business",
                        payload,
                        isForFree,
                        isForShare,
                        caption,
                        copyStr
                    )
                } else if (packageName == "Facebook") {
                    // Same retry for Facebook, using the Lite package and keeping all other
                    // arguments.
                    sharePackageFile(
                        context,
                        file,
                        mimeType,
                        "Facebook Lite",
                        payload,
                        isForFree,
                        isForShare,
                        caption,
                        copyStr
                    )
                } else {
                    // The toast shows the name that failed last, e.g. "Whatsapp Business" after a
                    // failed WhatsApp retry.
                    Toast.makeText(
                        context,
                        "$packageName is not install on your device",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * The same send flow as sharePackageFile, but the caller supplies the message. The URI uses
     * the fixed "com.adbanao.provider" authority, and the clipboard is not touched.
     */
    fun shareFile(
        context: Context?,
        file: File,
        mimeType: String,
        packageName: String?,
        shareMessage: String
    ) {
        if (context != null) {
            try {
                val uri = FileProvider.getUriForFile(
                    context,
                    "com.adbanao.provider",
                    file
                )
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                sendIntent.type = mimeType
                Log.e(
                    "Adbanao",
                    "output file ${file.length()} ${file.path} ${file.canRead()} $mimeType "
                )
                // A null packageName leaves the intent open to any ACTION_SEND handler; an unknown
                // name does the same.
                if (packageName != null) {
                    when (packageName) {
                        "Whatsapp" -> sendIntent.setPackage("com.whatsapp")
                        "Facebook Lite" -> sendIntent.setPackage("com.facebook.lite")
                        "Facebook" -> sendIntent.setPackage("com.facebook.katana")
                        "Instagram" -> sendIntent.setPackage("com.instagram.android")
                        "Twitter" -> sendIntent.setPackage("com.twitter.android")
                        "Whatsapp Business" -> sendIntent.setPackage("com.whatsapp.w4b")
                    }
                }
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(sendIntent)
            }catch(e : Exception){
                e.printStackTrace()
                // The same one-step fallback as sharePackageFile: WhatsApp to Business and
                // Facebook to Lite, with a toast for everything else.
                if (packageName == "Whatsapp") {
                    shareFile(
                        context, file, mimeType,
                        "Whatsapp Business", shareMessage
                    )
                }else if (packageName == "Facebook") {
                    shareFile(
                        context, file, mimeType,
                        "Facebook Lite", shareMessage
                    )
                }else {
                    Toast.makeText(
                        context,
                        "$packageName is not install on your device",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
    /**
     * Builds the share text: an optional caption followed by a blank line, then a promo block for
     * "free" or a brand block for any other membership value.
     */
    fun buildShareMessage(
        context: Context,
        membershipType: String,
        caption: String?
    ): String {
        val stringBuilder = StringBuilder()
        if (caption != null) {
            stringBuilder.append(caption)
            stringBuilder.append("\n\n")
        }
        // Only the exact value "free" gets the promo string and app link; every other value reads
        // the stored brand.
        if (membershipType == "free") {
            stringBuilder.append(context.getString(R.string.created_with_ad_banao))
            stringBuilder.append("\n")
            stringBuilder.append(context.getString(R.string.app_link))
        } else {
            // The brand is read from the JSON stored under "UserData" and parsed with Gson into
            // UploadBrandDetailsModel.
            val brandString = getStringValue("UserData")
            val brand = Gson().fromJson(
                brandString,
                UploadBrandDetailsModel::class.java
            )

            stringBuilder.append(context.getString(R.string.connect_with_us))
            stringBuilder.append(" : ")
            // The brand name is wrapped in asterisks and followed by a blank line. For example,
            // caption "Sale", name "Shop" and contact "123" give "Sale\n\n<connect_with_us> :
            // *Shop*\n\n<share_message_call> : 123\n".
            stringBuilder.append("*${brand.name}*\n\n")

            // Each optional field adds a "label : value" line only when it is non-null and
            // non-empty, in a fixed order: products, phone, address, website.
            if (!brand.products_services.isNullOrEmpty()) {
                stringBuilder.append(context.getString(R.string.our_product_and_service) + " : ")
                stringBuilder.append(brand.products_services)
                stringBuilder.append("\n")
            }
            if (!brand.contact_no.isNullOrEmpty()) {
                stringBuilder.append(context.getString(R.string.share_message_call) + " : ")
                stringBuilder.append(brand.contact_no)
                stringBuilder.append("\n")
            }
            if (!brand.address.isNullOrEmpty()) {
                stringBuilder.append(context.getString(R.string.walk_in) + " : ")
                stringBuilder.append(brand.address)
                stringBuilder.append("\n")
            }
            if (!brand.website.isNullOrEmpty()) {
                stringBuilder.append(context.getString(R.string.share_message_website) + " : ")
                stringBuilder.append(brand.website)
                stringBuilder.append("\n")
            }
        }

        return stringBuilder.toString()
    }




    /**
     * Used as the progress and result hooks. generateFinalOutputFile calls showProgress and
     * hideProgress directly and hands the callback to every task and FFmpeg callback it starts.
     */
    interface ShareProgressCallback {

        fun hideProgress()

        fun showProgress()

        fun onError()

        /**
         * Receives the finished file; isImage tells still images apart from video output.
         */
        fun onComplete(
            finalOutputFile: File,
            isImage: Boolean
        )
    }
}
