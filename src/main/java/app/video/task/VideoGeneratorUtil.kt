/*
 * Builds FFmpeg command lines for media edits on Android and starts each one with
 * FFmpegRunner.execute: a still image plus audio turned into video, GIF stickers and full-frame
 * effects burned in, audio mixed or merged, speed changed, and a preview GIF made. Sticker
 * geometry comes from the StickerView children of a FrameLayout and is scaled from view
 * coordinates to the video's pixel size. Each job gets a small listener class that holds the
 * output File and UI objects, and on runner events posts a named task to the UI thread through
 * Activity.runOnUiThread. exportVideo picks the sticker path, the effect path or immediate
 * completion. The audio-merge entry points either run FFmpeg at once or download the audio first.
 */
package app.video.task

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.collage.template.download.FileDownloader
import app.sticker.StickerView
import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import app.video.task.OutputFileGenerator.ShareProgressCallback
import java.io.File
import java.io.IOException

/**
 * Holds no state of its own; each FFmpeg job keeps its inputs and output file inside the listener
 * it constructs, so concurrent calls share nothing here.
 */
object VideoGeneratorUtil {

    /**
     * Listener for createVideoFromImage. When the runner finishes, it hands every constructor
     * value to StickerRenderTask, including the freshly rendered file and the progress dialog
     * created by the caller. With a null activity nothing is posted, so no result reaches the
     * callback.
     */
    class ImageVideoCallback(
        private val activity: Activity?,
        private val txtStkrRel: FrameLayout,
        private val viewWidth: Float,
        private val viewHeight: Float,
        private val loaderView: View,
        private val effectPath: String?,
        private val outputFile: File,
        private val progressDialog: ProgressDialog2,
        private val callback: ShareProgressCallback
    ) : FFmpegRunner.FFmpegListener {

        override fun onStart() {
            Log.d("TestActivity", "onFailure")
            activity?.runOnUiThread(
                LoaderErrorTask(
                    activity,
                    loaderView
                )
            )
        }

        override fun onFinish() {
            // Tasks go through runOnUiThread so they run on the main thread, whichever thread the
            // runner reports from.
            activity?.runOnUiThread(
                StickerRenderTask(
                    activity,
                    txtStkrRel,
                    viewWidth,
                    viewHeight,
                    loaderView,
                    effectPath,
                    outputFile,
                    progressDialog,
                    callback
                )
            )
        }

        /**
         * Progress values are only logged; no view or dialog is updated from them.
         */
        override fun onProgress(progress: Float) {
            Log.d("TestActivity", "onProgress $progress")
        }

    }

    /**
     * Listener for overlayStickersOnVideo. On finish it posts VideoOutputTask with the caller's
     * lambda and the output file.
     */
    private class StickerOverlayCallback(
        private val activity: Activity?,
        private val onVideoGenerated: (File) -> Unit,
        private val outputFile: File,
        private val loaderView: View
    ) : FFmpegRunner.FFmpegListener {

        override fun onStart() {
            Log.d("TestActivity", "onFailure")
            activity?.runOnUiThread(
                CreateVideoErrorTask(
                    activity,
                    loaderView
                )
            )
        }

        override fun onFinish() {
            activity?.runOnUiThread(VideoOutputTask(onVideoGenerated, outputFile))
        }

        override fun onProgress(progress: Float) {
            Log.d("TestActivity", "onProgress $progress")
        }

    }

    /**
     * Listener for overlayGifStickers. It carries muted and imagePath through to VideoDoneTask, so
     * the completion step knows whether the output was written as .gif (muted) or as .mp4.
     */
    private class GifOverlayCallback(
        private val activity: Activity?,
        private val onVideoGenerated: (File, Boolean) -> Unit,
        private val outputFile: File,
        private val muted: Boolean,
        private val progressDialog: ProgressDialog2,
        private val imagePath: String,
        private val loaderView: View
    ) : FFmpegRunner.FFmpegListener {

        override fun onStart() {
            Log.d("TestActivity", "onFailure")
            activity?.runOnUiThread(
                GifErrorTask(
                    progressDialog,
                    activity,
                    loaderView
                )
            )
        }

        override fun onFinish() {
            activity?.runOnUiThread(
                VideoDoneTask(
                    onVideoGenerated,
                    outputFile,
                    muted,
                    progressDialog,
                    imagePath
                )
            )
        }

        override fun onProgress(progress: Float) {
            Log.d("TestActivity", "onProgress $progress")
        }

    }

    /**
     * Listener for overlayEffectOnVideo. It keeps the source videoPath next to outputFile: the
     * onStart task receives videoPath, while the onFinish task receives the new file.
     */
    private class EffectOverlayCallback(
        private val activity: Activity?,
        private val onVideoGenerated: (File) -> Unit,
        private val outputFile: File,
        private val videoPath: String,
        private val loaderView: View
    ) : FFmpegRunner.FFmpegListener {

        override fun onStart() {
            Log.d("TestActivity", "onFailure")
            activity?.runOnUiThread(
                VideoReadyTask(
                    onVideoGenerated,
                    videoPath,
                    loaderView
                )
            )
        }

        override fun onFinish() {
            activity?.runOnUiThread(VideoReadyCallbackTask(onVideoGenerated, outputFile))
        }

        override fun onProgress(progress: Float) {
            Log.d("TestActivity", "onProgress $progress")
        }

    }

    /**
     * Listener for mixBackgroundAudio. Its activity is non-null, so its tasks are always posted,
     * unlike the listeners that take Activity?.
     */
    private class AudioMixCallback(
        private val activity: Activity,
        private val onVideoGenerated: (File) -> Unit,
        private val outputFile: File,
        private val progressDialog: ProgressDialog2
    ) : FFmpegRunner.FFmpegListener {

        override fun onStart() {
            Log.d("TestActivity", "onFailure")
            activity.runOnUiThread(
                AudioErrorTask(
                    progressDialog,
                    activity
                )
            )
        }

        override fun onFinish() {
            activity.runOnUiThread(VideoGeneratedCallbackTask(onVideoGenerated, outputFile))
        }

        override fun onProgress(progress: Float) {
            Log.d("TestActivity", "onProgress $progress")
        }

    }

    /**
     * Listener for createGifFromVideo. On finish it hands the GIF file and the callback to
     * FileSizeLogTask.
     */
    private class GifCreateCallback(
        private val activity: Activity?,
        private val outputFile: File,
        private val callback: (File) -> Unit,
        private val context: Context?,
        private val loaderView: View
    ) : FFmpegRunner.FFmpegListener {

        override fun onStart() {
            Log.d("TestActivity", "onFailure")
            activity?.runOnUiThread(
                VideoErrorViewTask(
                    context,
                    loaderView
                )
            )
        }

        override fun onFinish() {
            activity?.runOnUiThread(FileSizeLogTask(outputFile, callback))
        }

        override fun onProgress(progress: Float) {
            Log.d("TestActivity", "onProgress $progress")
        }

    }

    /**
     * Listener for mergeAudioWithProgress. On finish it passes the DialogFragment, the callback
     * and outputFile together to DismissProgressCallbackTask; progress is ignored.
     */
    private class AudioMergeProgressCallback(
        private val activity: Activity?,
        private val progressDialog: androidx.fragment.app.DialogFragment,
        private val onFileGeneratedCallback: (File) -> Unit,
        private val outputFile: File,
        private val context: Context
    ) : FFmpegRunner.FFmpegListener {

        override fun onStart() {
            activity?.runOnUiThread(
                AudioMergeErrorTask(
                    progressDialog,
                    context
                )
            )
        }

        override fun onFinish() {
            activity?.runOnUiThread(
                DismissProgressCallbackTask(
                    progressDialog,
                    onFileGeneratedCallback,
                    outputFile
                )
            )
        }

        override fun onProgress(progress: Float) = Unit

    }

    /**
     * Listener for the direct branch of mergeAudioIntoVideo. It has no progress UI, so only the
     * callback and the file reach FileReadyCallbackTask.
     */
    private class AudioMergeCallback(
        private val activity: Activity?,
        private val onFileGeneratedCallback: (File) -> Unit,
        private val outputFile: File,
        private val context: Context
    ) : FFmpegRunner.FFmpegListener {
        override fun onStart() {
            activity?.runOnUiThread(AddAudioErrorTask(context, onFileGeneratedCallback))
        }

        override fun onFinish() {
            activity?.runOnUiThread(FileReadyCallbackTask(onFileGeneratedCallback, outputFile))
        }

        override fun onProgress(progress: Float) = Unit

    }


    /**
     * Renders one still image as a video with the given audio, then hands off to
     * ImageVideoCallback for the next stage. The progress dialog is non-cancelable and shown only
     * when a FragmentManager is given, but it is passed on either way.
     */
    fun createVideoFromImage(
        imagePath: String,
        audioFilePath: String,
        activity: Activity?,
        txtStkrRel: FrameLayout,
        viewWidth: Float,
        viewHeight: Float,
        loaderView: View,
        effectPath: String?,
        fragmentManager: FragmentManager?,
        callback: ShareProgressCallback
    ) {

        val progressDialog = ProgressDialog2().apply { isCancelable = false }
        if (fragmentManager != null) {
            progressDialog.show(fragmentManager, "CustomProgressDialog")
        }

        // Names the output after the last six digits of the millisecond clock; a count ending in
        // ...123456 gives 123456_V_sampleapp.mp4 in the external files directory.
        val file = File(
            "${activity?.getExternalFilesDir(null)?.path}/" +
                    System.currentTimeMillis()
                        .toString()
                        .substring(startIndex = System.currentTimeMillis().toString().length - 6) + "_V_sampleapp.mp4"
        )
        // -framerate 1/5 reads the image as one frame per five seconds, fps=25 repeats it to 25
        // frames per second, and format=yuv420p fixes the pixel format of the libx264 output. The
        // ultrafast preset and 800k bitrate favour encoding speed over size.
        FFmpegRunner.execute(
            command = "ffmpeg -framerate 1/5 -i $imagePath -i ${audioFilePath.replace(" ", "%2F")} -c:v libx264 -preset ultrafast -b 800k -vf fps=25,format=yuv420p ${file.path}",
            duration = 0L,
            listener = ImageVideoCallback(
                activity,
                txtStkrRel,
                viewWidth,
                viewHeight,
                loaderView,
                effectPath,
                file,
                progressDialog,
                callback
            )
        )
    }


    /**
     * Burns every GIF StickerView child of txtStkrRel into the video at videoPath, in child order,
     * and writes a new *_effect_sampleapp.mp4. Metadata read from the source supplies the pixel
     * size used to map view coordinates, the frame cap, and whether audio is present.
     */
    fun overlayStickersOnVideo(
        activity: Activity?,
        loaderView: View,
        txtStkrRel: FrameLayout,
        viewWidth: Float,
        viewHeight: Float,
        videoPath: String,
        onVideoGenerated: (File) -> Unit
    ) {
        val file = File(
            "${activity?.getExternalFilesDir(null)?.path}/" + System.currentTimeMillis()
                .toString()
                .substring(startIndex = System.currentTimeMillis().toString().length - 6) + "_effect_sampleapp.mp4"
        )

        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(videoPath)
        val heightText =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val widthText =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        // Holds the HAS_AUDIO key's value, which decides below whether the audio stream is copied.
        val hasVideoMetadata =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
        val duration =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        var numFrames =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
        mediaMetadataRetriever.release()

        // Falls back to 250 when no frame count is reported, or when the text is empty or the word
        // null. The value becomes the -frames:v cap.
        if (numFrames.isNullOrEmpty() || numFrames == "null") {
            numFrames = "250"
        }

        Log.d(
            "media_info",
            "Duration of video $duration  Frame: $numFrames"
        )

        var ffmpegCommand = StringBuilder()
        ffmpegCommand.append("ffmpeg -y")
        ffmpegCommand.append(" ")
        ffmpegCommand.append("-i " + videoPath)
        ffmpegCommand.append(" ")

        var mainOverlayCommand = arrayListOf<String>()
        var stickersCommand = arrayListOf<String>()
        var overlayCommands = arrayListOf<String>()

        // FFmpeg input index of the next sticker. Input 0 is the source video, so the first
        // sticker is input 1 and its scaled stream is labelled o1.
        var inputOverlay = 1

        for (i in 0 until txtStkrRel.childCount) {
            val childView = txtStkrRel.getChildAt(i)
            if (childView is StickerView) {
                val stickerAssetsPath = childView.drawableId

                // Only drawables whose path contains ".gif" are rendered; other stickers are left
                // out of this export.
                if (stickerAssetsPath != null && stickerAssetsPath.contains(".gif")) {

                    // Position maps by ratio: with viewWidth 1080, a sticker at x 270 and a
                    // 720-pixel-wide video, xRatio is 0.25 and the overlay x is 180.
                    val xRatio = (childView.getComponentInfo(true).x / viewWidth)
                    val finalWidthF = widthText!!.toFloat() * xRatio
                    val yRatio = (childView.getComponentInfo(true).y / viewHeight)
                    val finalHeightF = heightText!!.toFloat() * yRatio
                    // Size scales the same way: a sticker width of 301 in a 1080 view on a 720
                    // video gives about 200.7, which is truncated to 200 below.
                    val finalOverlayScale =
                        (childView.getComponentInfo(true).width / viewWidth) * widthText.toFloat()
                    val finalStickerHeight =
                        (childView.getComponentInfo(true).height / viewHeight) * heightText.toFloat()

                    var finalWidth = finalOverlayScale.toInt()
                    var finalHeight = finalStickerHeight.toInt()

                    // Odd sizes are bumped up by one (201 becomes 202), so scale and pad always
                    // receive even dimensions.
                    if (finalHeight % 2 != 0) finalHeight += 1
                    if (finalWidth % 2 != 0) finalWidth += 1

                    // -ignore_loop 0 makes the GIF demuxer obey the file's own loop setting
                    // instead of playing it once.
                    ffmpegCommand.append("-ignore_loop 0 -i ${stickerAssetsPath.replace(" ", "%2F")}")
                    ffmpegCommand.append(" ")
                    // Scales the sticker to fit inside finalWidth x finalHeight while keeping its
                    // aspect ratio. It then pads it back to exactly that box, centred by -1:-1,
                    // with fully transparent black so the padding does not show.
                    stickersCommand.add("[${inputOverlay}]scale=$finalWidth:$finalHeight:force_original_aspect_ratio=decrease,pad=${finalWidth}:${finalHeight}:-1:-1:color=black@0.0[o${inputOverlay}];")

                    // Chains overlays: the first sticker draws onto the stream labelled v and each
                    // later one onto the previous result v(n-1). Stickers therefore stack in child
                    // order, with later children on top.
                    val previousLabel = if (inputOverlay == 1) "v" else "v${inputOverlay - 1}"
                    overlayCommands.add("[${previousLabel}][o${inputOverlay}]overlay=${finalWidthF.toInt()}:${finalHeightF.toInt()}")

                    inputOverlay += 1
                }
            }
        }

        // The graph is all scale/pad steps followed by the overlay chain. With two stickers it
        // reads [1]scale...[o1];[2]scale...[o2];[v][o1]overlay=x1:y1[v1];[v1][o2]overlay=x2:y2.
        ffmpegCommand.append("-filter_complex")
        ffmpegCommand.append(" ")
        stickersCommand.forEach {
            ffmpegCommand.append(it)
        }

        // Appends an output label [vN]; after every overlay except the last. The final overlay
        // stays unlabelled and becomes the graph's video output.
        var overlayLast = 0
        overlayCommands.forEach {
            overlayLast += 1
            ffmpegCommand.append(it)
            if (overlayLast < overlayCommands.size) {
                ffmpegCommand.append("[v${overlayLast}];")
            }
        }
        ffmpegCommand.append(" ")
        // Caps the output at the source frame count (or 250), so looping GIF inputs cannot run the
        // output past that many frames.
        ffmpegCommand.append("-frames:v $numFrames ")
        // Audio is copied unchanged only when the source reports an audio track.
        if (hasVideoMetadata != null && hasVideoMetadata == "yes") {
            ffmpegCommand.append("-codec:a copy ")
        }
        ffmpegCommand.append("-codec:v libx264 -max_muxing_queue_size 2048 ${file.path}")

        FFmpegRunner.execute(
            ffmpegCommand.toString(),
            0L,
            StickerOverlayCallback(activity, onVideoGenerated, file, loaderView)
        )
    }

    /**
     * Composites GIF stickers and an optional full-frame effect over the still image at imagePath.
     * It uses the caller's videoWidth and videoHeight rather than file metadata. Output is .gif
     * when muted is true and .mp4 otherwise.
     */
    fun overlayGifStickers(
        activity: Activity?,
        loaderView: View,
        txtStkrRel: FrameLayout,
        viewWidth: Float,
        viewHeight: Float,
        effectPath: String?,
        imagePath: String,
        videoHeight: Int,
        videoWidth: Int,
        progressDialog: ProgressDialog2,
        muted: Boolean,
        onVideoGenerated: (File, Boolean) -> Unit,
        fps: Int = 0
    ) {
        val file = File(
            "${activity?.getExternalFilesDir(null)?.path}/" + System.currentTimeMillis()
                .toString()
                .substring(startIndex = System.currentTimeMillis().toString().length - 6) + "_C_sampleapp.${if (muted) "gif" else "mp4"}"
        )

        val imageResource = BitmapFactory.decodeFile(imagePath)

        var ffmpegCommand = StringBuilder()
        ffmpegCommand.append("ffmpeg -y")
        ffmpegCommand.append(" ")
        ffmpegCommand.append("-i $imagePath")
        ffmpegCommand.append(" ")

        val overlayGifImage = arrayListOf<String>()
        var overlayVideoCommands1 = arrayListOf<String>()
        var overlayVideoCommands2 = arrayListOf<String>()

        var inputOverlay = 1

        for (i in 0 until txtStkrRel.childCount) {
            val childView = txtStkrRel.getChildAt(i)
            if (childView is StickerView) {
                val stickerAssetsPath = childView.drawableId

                if (stickerAssetsPath != null && stickerAssetsPath.contains(".gif")) {

                    // Multiplies before dividing: a sticker at y 540 in a 1920-high view on a
                    // 1280-high output gives 540*1280/1920 = 360.
                    val overlayX = (childView.getComponentInfo(true).x * videoWidth) / viewWidth
                    val overlayY = (childView.getComponentInfo(true).y * videoHeight) / viewHeight
                    val finalOverlayScale =
                        (childView.getComponentInfo(true).width * videoWidth) / viewWidth
                    val finalStickerHeight =
                        (childView.getComponentInfo(true).height * videoHeight) / viewHeight

                    var finalWidth = finalOverlayScale.toInt()
                    var finalHeight = finalStickerHeight.toInt()

                    if (finalHeight % 2 != 0) finalHeight += 1
                    if (finalWidth % 2 != 0) finalWidth += 1

                    // No -ignore_loop option is given here; repetition comes from the loop filter
                    // built below.
                    ffmpegCommand.append("-i ${stickerAssetsPath.replace(" ", "%2F")}")
                    ffmpegCommand.append(" ")

                    val giffile = File(stickerAssetsPath)
                    val pixelPacking = app.redwarp.gif.decoder.pixel.PixelOrder.ARGB
                    val gifStream = app.redwarp.gif.decoder.stream.FileByteStream(giffile, 1048576)

                    // decode the GIF to read its frame count
                    val data = runCatching {
                        // use closes the stream whether parsing succeeds or throws. Any exception
                        // becomes a failed Result, which selects the plain scale filter below.
                        gifStream.use { stream ->
                            val header = app.redwarp.gif.decoder.Parser.parseHeader(stream)
                            // Follows the GIF logical screen descriptor: two little-endian 16-bit
                            // sizes, then a packed byte, the background colour index and the pixel
                            // aspect ratio byte.
                            val screenWidth = app.redwarp.gif.decoder.Parser.readShortLe(stream)
                            val screenHeight = app.redwarp.gif.decoder.Parser.readShortLe(stream)
                            val screenSize = app.redwarp.gif.decoder.descriptor.Dimension(screenWidth, screenHeight)
                            val packedFields = app.redwarp.gif.decoder.Parser.readByte(stream)
                            // Bit 0x80 of the packed byte flags a global colour table, and the low
                            // three bits give its size exponent.
                            val hasGlobalColorTable = (packedFields.toInt() and 0x80) != 0
                            val colorTableSizeBits = (packedFields.toInt() and 7).toUByte()
                            val backgroundColorIndex = app.redwarp.gif.decoder.Parser.readByte(stream)
                            val pixelAspectRatio = app.redwarp.gif.decoder.Parser.readByte(stream)
                            val screenDescriptor = app.redwarp.gif.decoder.descriptor.LogicalScreenDescriptor(
                                screenSize,
                                hasGlobalColorTable,
                                colorTableSizeBits,
                                if (hasGlobalColorTable) backgroundColorIndex else null,
                                pixelAspectRatio
                            )
                            val globalColorTable = if (hasGlobalColorTable) {
                                // The table holds 2^(bits+1) entries: bits 7 gives 1 shl 8 = 256
                                // entries, and bits 0 gives 2.
                                app.redwarp.gif.decoder.Parser.parseColorTable(stream, 1 shl (colorTableSizeBits.toInt() + 1), pixelPacking)
                            } else null
                            // parseLoop reads the remaining blocks for all frames and the loop
                            // count. The loop count is kept only when the GIF has more than one
                            // frame.
                            val (loopCount, frames) = app.redwarp.gif.decoder.Parser.parseLoop(stream, pixelPacking)
                            app.redwarp.gif.decoder.descriptor.GifDescriptor(
                                header,
                                screenDescriptor,
                                globalColorTable,
                                if (frames.size <= 1) null else loopCount,
                                frames,
                                stream
                            )
                        }
                    }.map { app.redwarp.gif.decoder.Gif(it) }

                    // On success, the loop filter buffers frameCount frames from frame 0 and
                    // repeats them with loop=5 before scaling; a 12-frame GIF gets size=12.
                    if (data.isSuccess) {
                        val frameCount = data.getOrThrow().frameCount
                        overlayGifImage.add("[${inputOverlay}]loop=loop=5:size=${frameCount}:start=0,scale=$finalWidth:$finalHeight:force_original_aspect_ratio=decrease,pad=${finalWidth}:${finalHeight}:-1:-1:color=black@0.0[o${inputOverlay}];")
                        Log.d(
                            "ffmpeg_frame_count",
                            "total frame count test $frameCount"
                        )
                    } else {
                        Log.e("ffmpeg_frame_count", "gif parse failed ${data.exceptionOrNull()?.message}")
                        // Without a frame count the loop step is dropped, and the GIF is only
                        // scaled and padded.
                        overlayGifImage.add("[${inputOverlay}]scale=$finalWidth:$finalHeight:force_original_aspect_ratio=decrease,pad=${finalWidth}:${finalHeight}:-1:-1:color=black@0.0[o${inputOverlay}];")
                    }

                    val previousLabel = if (inputOverlay == 1) "v" else "v${inputOverlay - 1}"

                    overlayVideoCommands2.add("[${previousLabel}][o${inputOverlay}]overlay=${overlayX.toInt()}:${overlayY.toInt()}")
                    inputOverlay += 1
                }
            }
        }

        // The effect becomes the last input, is stretched to the full videoWidth x videoHeight and
        // is overlaid at 0:0 above every sticker. It takes the index one past the last sticker:
        // with two stickers it is input 3, overlaid onto v2.
        if (effectPath!=null) {
            ffmpegCommand.append("-i ${effectPath.replace(" ", "%2F")}")
            ffmpegCommand.append(" ")
            val previousLabel = if (inputOverlay == 1) "v" else "v${inputOverlay - 1}"
            overlayGifImage.add("[${inputOverlay}]scale=${videoWidth}:${videoHeight}[o${inputOverlay}];")
            overlayVideoCommands2.add("[${previousLabel}][o${inputOverlay}]overlay=0:0")
        }

        ffmpegCommand.append("-filter_complex")
        ffmpegCommand.append(" ")
        overlayGifImage.forEach {
            ffmpegCommand.append(it)
        }

        // Joins the overlay chain as in overlayStickersOnVideo, with [vN]; after each overlay but
        // the last.
        var overlayLast = 0
        overlayVideoCommands2.forEach {
            overlayLast += 1
            ffmpegCommand.append(it)
            if (overlayLast < overlayVideoCommands2.size) {
                ffmpegCommand.append("[v${overlayLast}];")
            }
        }
        ffmpegCommand.append(" ")

        // -r is written only for a non-zero fps, so the default 0 leaves the output rate to
        // FFmpeg.
        if (fps!=0){
            ffmpegCommand.append("-r $fps")
            ffmpegCommand.append(" ")
        }

        ffmpegCommand.append(file.path)

        FFmpegRunner.execute(
            ffmpegCommand.toString(),
            0L,
            GifOverlayCallback(
                activity,
                onVideoGenerated,
                file,
                muted,
                progressDialog,
                imagePath,
                loaderView
            )
        )
    }

    /**
     * Overlays effectPath across the full frame of videoPath, scaled to the source's reported
     * width and height. With shortest=1 the output ends with the shorter input, so a looping
     * effect cannot outlast the video.
     */
    fun overlayEffectOnVideo(
        activity: Activity?,
        loaderView: View,
        videoPath: String,
        effectPath: String,
        onVideoGenerated: (File) -> Unit
    ) {

        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(videoPath)
        val heightText =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val widthText =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val hasVideoMetadata =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
        mediaMetadataRetriever.release()


        val file = File("${activity?.getExternalFilesDir(null)?.path}/" + System.currentTimeMillis()
                .toString()
                .substring(startIndex = System.currentTimeMillis().toString().length - 6) + "_effect_sampleapp.mp4")
        FFmpegRunner.execute(
                command = "ffmpeg -i ${videoPath.replace(
                    " ",
                    "%2F"
                )} -ignore_loop 0 -i ${effectPath.replace(" ", "%2F")} -filter_complex [1]scale=${widthText}:${heightText}[a1];[0][a1]overlay=0:0:shortest=1 -codec:v libx264 -max_muxing_queue_size 2048 ${file.path}",
                duration = 0L,
                listener = EffectOverlayCallback(
                    activity,
                    onVideoGenerated,
                    file,
                    videoPath,
                    loaderView
                )
        )
    }

    /**
     * Mixes a background track under the audio of inputFilePath: the first input plays at full
     * volume and the second at 0.15. The background loops endlessly (-stream_loop -1), and amix
     * duration=first trims the result to the first input's length. The result is an MP3 in
     * cacheDir, encoded with libmp3lame.
     */
    fun mixBackgroundAudio(
        inputFilePath: String,
        audioFilePath: String,
        activity: Activity,
        progressDialog: ProgressDialog2,
        onVideoGenerated: (File) -> Unit
    ) {
        val file = File(
                "${activity.cacheDir.path}/" + System.currentTimeMillis()
                    .toString()
                    .substring(startIndex = System.currentTimeMillis().toString().length - 6) + "_A_sampleapp.mp3")
        FFmpegRunner.execute(
            command = "ffmpeg -y -i $inputFilePath  -stream_loop -1  -i $audioFilePath -filter_complex [0:0]volume=1.0[a];[1:0]volume=0.15[b];[a][b]amix=inputs=2:duration=first -c:a libmp3lame ${file.path}",
            duration = 0L,
            listener = AudioMixCallback(activity, onVideoGenerated, file, progressDialog)
        )
    }

    fun changeVideoSpeed(
        context: Context,
        activity: Activity?,
        speed: Int,
        input: File,
        endVideoFile: File,
        progressDialog: ProgressDialog2,
        onFileGeneratedCallback: (File, Boolean) -> Unit
    ) {

        val sourcePath = input.path

        // Reads the input's pixel size. A missing or non-numeric value, or any exception, yields
        // null, and the defaults 720 x 1080 are used instead.
        val result = try {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(sourcePath)
            val width =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toIntOrNull()
            val height =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toIntOrNull()
            mediaMetadataRetriever.release()

            if (width != null && height != null) {
                Pair(width, height)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val width = result?.first ?: 720
        val height = result?.second ?: 1080

        // handleResult starts a second pass that re-encodes input (not the re-timed file) with
        // fps=speed, so speed acts as an output frame rate. Its FrameRateCallback carries
        // VideoAppendLambda with both files, the resolved width and height, and the progress
        // dialog.
        val handleResult = { resultFile: File ->
            val resultFileWithAudio =
                context.getExternalFilesDir(null)?.path + "/${System.currentTimeMillis()}.mp4"
            val mergeAudioFile = File(resultFileWithAudio)
            FFmpegRunner.execute(
                command = "ffmpeg -i ${input.path} -vf fps=$speed ${mergeAudioFile.path}",
                duration = 0L,
                listener = FrameRateCallback(
                    activity,
                    VideoAppendLambda(
                        context,
                        input,
                        resultFile,
                        width,
                        height,
                        onFileGeneratedCallback,
                        activity,
                        progressDialog,
                        endVideoFile
                    ),
                    mergeAudioFile,
                    context
                )
            )

        }

        val file =
            File("${context.getExternalFilesDir(null)?.path}/${System.currentTimeMillis()}_speed.mp4")
        // First pass: setpts=0.5*PTS halves every timestamp of endVideoFile, so it plays twice as
        // fast. handleResult is handed to VideoSpeedCallback together with the re-timed file.
        FFmpegRunner.execute(
            command = "ffmpeg -i ${endVideoFile.path} -vf setpts=0.5*PTS ${file.path}",
            duration = 0L,
            listener = VideoSpeedCallback(activity, handleResult, file, context)
        )
    }

    /**
     * voiceOver equal to the literal "audio_path" treats audio as a local file and merges it at
     * once. Any other value, null included, sends audio through FileDownloader first.
     */
    fun mergeAudioIntoVideo(
        context: Context,
        activity: Activity?,
        voiceOver: String?,
        audio: String?,
        videoFile: File,
        onFileGeneratedCallback: (File) -> Unit
    ) {
        if (voiceOver == "audio_path") {
            val resultFile =
                "${System.currentTimeMillis().toString().substring(startIndex = System.currentTimeMillis().toString().length - 6)}_V_sampleapp.mp4"
            val mergeAudioFile = File("${context.getExternalFilesDir(null)?.path}/$resultFile")
            // Takes video from the first input and audio from the second. The video stream is
            // copied without re-encoding, and the audio codec is left to FFmpeg's default for
            // .mp4.
            FFmpegRunner.execute(
                command = "ffmpeg -i ${videoFile.path} -i $audio -map 0:v -map 1:a -c:v copy ${mergeAudioFile.path}",
                duration = 0L,
                listener = AudioMergeCallback(
                    activity,
                    onFileGeneratedCallback,
                    mergeAudioFile,
                    context
                )
            )
        } else {
            // AudioDownloadCallback receives the original video and the callback, so the merge can
            // continue once the download arrives.
            FileDownloader.downloadFile(
                url = audio,
                localPath = context.cacheDir.path,
                localName = "" + ".mp3",
                fileDownloadListener = AudioDownloadCallback(
                    activity,
                    context,
                    videoFile,
                    onFileGeneratedCallback
                )
            )

        }
    }

    /**
     * Returns the duration in milliseconds that MediaPlayer reports after a synchronous prepare.
     * Any exception is logged and gives 0 rather than null. finally resets and releases the player
     * on both paths.
     */
    fun getAudioDuration(audioFilePath: String): Long? {
        val mediaPlayer = MediaPlayer()
        return try {
            mediaPlayer.setDataSource(audioFilePath)
            mediaPlayer.prepare()
            mediaPlayer.duration.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            mediaPlayer.reset()
            mediaPlayer.release()
        }
    }

    /**
     * Returns METADATA_KEY_DURATION in milliseconds, or 0 when the key is missing.
     * mergeAudioWithProgress compares this value with getAudioDuration.
     */
    fun getVideoDuration(videoFilePath: String): Long? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(videoFilePath)
        val duration =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong() ?: 0L
        mediaMetadataRetriever.release()
        return duration
    }

    /**
     * Makes a preview GIF from the first seven seconds of inputFile at one frame per second, 350
     * pixels wide, with the height following the aspect ratio and Lanczos scaling. split sends one
     * copy to palettegen and the other with that palette to paletteuse, so the colour table is
     * built from the clip itself in one command.
     */
    fun createGifFromVideo(
        context: Context?,
        activity: Activity?,
        loaderView: View,
        inputFile: File,
        callback: (File) -> Unit
    ) {

        val file = File("${context?.cacheDir?.path}/out${System.currentTimeMillis()}.gif")
        FFmpegRunner.execute(command = "ffmpeg -i ${inputFile.path} -ss 00:00:00 -t 00:00:07 -vf fps=1,scale=350:-1:flags=lanczos,split[s0][s1];[s0]palettegen[p];[s1][p]paletteuse ${file.path}",
            duration = 0L,
            listener = GifCreateCallback(activity, file, callback, context, loaderView))

    }

    @JvmStatic fun exportVideo(
        activity: Activity?,
        txtStkrRel: FrameLayout,
        viewWidth: Float,
        viewHeight: Float,
        loaderDialog: View,
        effectPath: String?,
        file: File,
        progressDialog: ProgressDialog2,
        callback: ShareProgressCallback
    ) {
        var willHaveSticker = false
        // Stops at the first GIF sticker, since one is enough to choose the sticker path.
        for (i in 0 until txtStkrRel.childCount) {
            val childView = txtStkrRel.getChildAt(i)
            if (childView is StickerView) {
                val stickerAssetsPath = childView.drawableId
                if (stickerAssetsPath != null && stickerAssetsPath.contains(".gif")) {
                    willHaveSticker = true
                    break
                }
            }
        }

        if (willHaveSticker) {
            overlayStickersOnVideo(
                activity,
                loaderDialog,
                txtStkrRel,
                viewWidth,
                viewHeight,
                file.path,
                StickerApplyAction(
                    effectPath,
                    activity,
                    loaderDialog,
                    file,
                    progressDialog,
                    callback
                )
            )
        } else {
            if (effectPath != null) {
                overlayEffectOnVideo(
                    activity,
                    loaderDialog,
                    file.path,
                    effectPath,
                    EffectSwapAction(file, progressDialog, callback)
                )
            } else {
                progressDialog.finishProgress()
                callback.onComplete(file, true)
            }
        }


    }

    /**
     * Works like mergeAudioIntoVideo, but reports through a DialogFragment and fits the audio's
     * length to the video.
     */
    fun mergeAudioWithProgress(
        context: Context,
        activity: Activity?,
        voiceOver: String?,
        audio: String?,
        videoFile: File,
        progressDialog: androidx.fragment.app.DialogFragment,
        onFileGeneratedCallback: (File) -> Unit
    ) {
        if (voiceOver == "audio_path") {
            val resultFile =
                "${System.currentTimeMillis().toString().substring(startIndex = System.currentTimeMillis().toString().length - 6)}_V_sampleapp.mp4"
            val mergeAudioFile = File("${context.getExternalFilesDir(null)?.path}/$resultFile")

            // The direct branch needs a path: a null audio throws at the !! assertion.
            val audioDuration = getAudioDuration(audio!!)
            val videoDuration = getVideoDuration(videoFile.path)
            Log.d(
                "ffmpeg_info",
                "video duration: $videoDuration and audio duration: $audioDuration"
            )
            // Audio no longer than the video loops endlessly and is cut by -shortest at the
            // video's end; a 4000 ms track under a 10000 ms video therefore loops. Longer audio
            // plays once and is trimmed to the video's length. If either duration is null, the
            // looping form is used.
            val ffmpegCommand =
                if (videoDuration != null && audioDuration != null) {
                    if (audioDuration <= videoDuration) {
                        "ffmpeg -i ${videoFile.path} -stream_loop -1 -i $audio -map 0:v -map 1:a -c:v copy -shortest ${mergeAudioFile.path}"
                    } else {
                        "ffmpeg -i ${videoFile.path} -i $audio -map 0:v -map 1:a -c:v copy -shortest ${mergeAudioFile.path}"
                    }
                } else {
                    "ffmpeg -i ${videoFile.path} -stream_loop -1 -i $audio -map 0:v -map 1:a -c:v copy -shortest ${mergeAudioFile.path}"
                }

            FFmpegRunner.execute(
                command = ffmpegCommand,
                duration = 0L,
                listener = AudioMergeProgressCallback(
                    activity,
                    progressDialog,
                    onFileGeneratedCallback,
                    mergeAudioFile,
                    context
                )
            )
        } else {

            // Audio whose path contains "cache" is passed to the downloader with its own parent
            // folder and file name. Other values are saved into cacheDir under the name ".mp3".
            val useCache = audio != null && audio.contains("cache")

            FileDownloader.downloadFile(
                url = audio,
                localPath = if (useCache) (File(audio!!).parent ?: context.cacheDir.path) else context.cacheDir.path,
                localName = if (useCache) File(audio!!).name else ".mp3",
                fileDownloadListener = AudioDownloadProgressCallback(
                    activity,
                    context,
                    videoFile,
                    onFileGeneratedCallback,
                    progressDialog
                )
            )
        }
    }

    /**
     * Download listener for mergeAudioWithProgress. A failure is logged and
     * AudioDownloadErrorDialogTask receives the dialog. On success, LoopAudioTask receives the
     * possibly null downloaded file, the original video and the dialog.
     */
    private class AudioDownloadProgressCallback(
        private val activity: Activity?,
        private val context: Context,
        private val inputFile: File,
        private val onFileGeneratedCallback: (File) -> Unit,
        private val progressDialog: androidx.fragment.app.DialogFragment
    ) : FileDownloadListener {

        override fun onError(e: IOException?) {
            Log.e("VideoGeneratorUtil", "onFailure ${e?.message}")
            activity?.runOnUiThread(
                AudioDownloadErrorDialogTask(
                    progressDialog,
                    context
                )
            )
        }

        override fun onDownloaded(downloadedFile: File?) {
            activity?.runOnUiThread(
                LoopAudioTask(
                    context,
                    downloadedFile,
                    inputFile,
                    activity,
                    onFileGeneratedCallback,
                    progressDialog
                )
            )
        }

    }

    /**
     * Download listener for mergeAudioIntoVideo. On error AudioDownloadErrorCallbackTask receives
     * the callback; on success MergeAudioTask receives the video and the downloaded file. With a
     * null activity neither task is posted.
     */
    private class AudioDownloadCallback(
        private val activity: Activity?,
        private val context: Context,
        private val inputFile: File,
        private val onFileGeneratedCallback: (File) -> Unit
    ) : FileDownloadListener {

        override fun onError(e: IOException?) {
            activity?.runOnUiThread(
                AudioDownloadErrorCallbackTask(
                    context,
                    onFileGeneratedCallback
                )
            )
        }

        override fun onDownloaded(downloadedFile: File?) {
            activity?.runOnUiThread(
                MergeAudioTask(
                    context,
                    inputFile,
                    downloadedFile,
                    activity,
                    onFileGeneratedCallback
                )
            )
        }

    }

}
