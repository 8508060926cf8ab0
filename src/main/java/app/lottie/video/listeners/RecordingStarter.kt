/*
 * Records the activity's current Lottie animation to an MP4 file and, for some users, overlays a
 * watermark before sharing. start builds a VideoConfig 720 pixels wide, with an even height that
 * matches the drawable's aspect ratio and the composition's frame rate. It then runs a
 * FrameRecordingOperation around a LottieScaler of the drawable. The listener launches on the
 * activity's ioScope and either hands the recorded file to saveAndShare, or writes a scaled
 * watermark PNG to the cache and runs an FFmpeg overlay whose result ExportCallback handles.
 * activity.lottieDrawable must be non-null before start is called.
 */
package app.lottie.video.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Environment
import android.util.Log
import app.talnedor.FrameRecordingOperation
import app.talnedor.LottieScaler
import app.talnedor.VideoConfig
import app.ui.dialog.ProgressDialogFragment
import app.util.DeepLinkHandler
import app.video.task.ExportCallback
import app.video.task.FFmpegRunner
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity
import com.adbanao.R
import kotlinx.coroutines.launch
import com.airbnb.lottie.LottieDrawable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class RecordingStarter(
    private val activity: LottieVideoMackerActivity,
    private val dialog: ProgressDialogFragment
) {

    /**
     * The app's external Pictures directory is used when available; otherwise a Pictures folder is
     * created under cacheDir.
     */
    suspend fun start() {
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(activity.cacheDir, Environment.DIRECTORY_PICTURES).apply { mkdirs() }

        val videoFile = File(dir, generateVideoName())

        // toInt truncates the frame rate, so 29.97 fps records as 29.
        val videoConfig = VideoConfig(
            width = 720,
            height = getHeight(activity.lottieDrawable!!),
            frameRate = activity.lottieDrawable!!.composition.frameRate.toInt(),
            outputFile = videoFile,
        )

        val delegate = LottieScaler(activity.lottieDrawable!!)

        // The listener only launches a coroutine on activity.ioScope, so the thread that invokes
        // it returns at once.
        val listener: () -> Unit = {
            activity.ioScope.launch {

                val plan = DeepLinkHandler.subscribePlan?.membershipType

                // A watermark is added only when all four hold: the template has isPremium 0, the
                // user is not an admin, the is_crm_user extra is false or absent, and the plan is
                // "free". A null subscribePlan makes plan null, so then no watermark is added.
                if (activity.lottieModel?.isPremium == 0 && !activity.isAdmin && !activity.intent.getBooleanExtra(
                        "is_crm_user",
                        false
                    ) && plan == "free"
                ) {

                    Log.e("LottieMackder ", "add watermark");
                    // A null result from the FFmpeg step dismisses the progress dialog without
                    // sharing anything.
                    val onFileGenerated: (File?) -> Unit = { file ->
                        if (file != null) {
                            LottieVideoMackerActivity.saveAndShare(activity, file, dialog)
                        } else {
                            dialog.dismiss()
                        }
                    }

                    // Scale the watermark to 240x80 and store it as a PNG in the cache directory
                    var watermark: Bitmap =
                        BitmapFactory.decodeResource(activity.resources, R.drawable.adbanao_watermark)
                    try {
                        val scaledBitmap = Bitmap.createBitmap(240, 80, Bitmap.Config.ARGB_8888)
                        // Example: a 480x160 resource gives ratio 0.5 on both axes about the
                        // centre (120, 40). It is drawn at (-120, -40), and scaling about the
                        // centre maps x from -120 to 0 and x 360 to 240, so it fills 240x80
                        // exactly.
                        val ratioX = 240f / watermark.width
                        val ratioY = 80f / watermark.height
                        val middleX = 240f / 2.0f
                        val middleY = 80f / 2.0f
                        val scaleMatrix = Matrix()
                        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
                        val canvas = Canvas(scaledBitmap)
                        canvas.setMatrix(scaleMatrix)
                        canvas.drawBitmap(
                            watermark,
                            middleX - watermark.width / 2,
                            middleY - watermark.height / 2,
                            Paint(Paint.FILTER_BITMAP_FLAG)
                        )
                        watermark = scaledBitmap
                    } catch (e: Exception) {
                        // If scaling throws, the unscaled resource bitmap is kept and written
                        // instead.
                        e.printStackTrace()
                    }

                    // The name is fixed, so each watermarked export overwrites the same cache
                    // file.
                    val imageName = "trans_.png"
                    val cachePath = activity.cacheDir.absolutePath
                    val watermarkFile = File("$cachePath/$imageName")
                    val cacheDir = File(cachePath)
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    try {
                        val stream = FileOutputStream(watermarkFile)
                        watermark.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.flush()
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val watermarkPath = watermarkFile.path

                    // The overlay output gets its own generated name, in the external files root
                    // or else in cacheDir.
                    val outputUri =
                        File((activity.getExternalFilesDir(null) ?: activity.cacheDir).path + "/" + generateVideoName())

                    // The second input is converted to RGBA, its alpha is halved so it shows at
                    // half opacity, and it is overlaid on the recorded video 50 pixels from the
                    // top-left corner.
                    val command = "ffmpeg -i ${videoFile.path} -i $watermarkPath -filter_complex " +
                        "[1:v]format=rgba,colorchannelmixer=aa=0.5[fg];[0][fg]overlay=x=50:y=50 ${outputUri}"

                    // ExportCallback gets both the recorded file and the overlay output, and
                    // onFileGenerated decides between sharing and dismissing.
                    FFmpegRunner.execute(
                        command,
                        0L,
                        ExportCallback(activity, videoFile, onFileGenerated, outputUri, activity)
                    )
                } else {
                    Log.e("LottieMackder ", "don't add watermark");

                    // Without a watermark, the recorded file is shared as it is.
                    LottieVideoMackerActivity.saveAndShare(activity, videoFile, dialog)

                }
            }

        }

        val operation = FrameRecordingOperation(videoConfig, delegate, listener)
        operation.start()

    }

    // Last six digits of the current time followed by the video suffix
    private fun generateVideoName(): String {
        // Example: a time of 1718000123456 gives "123456_V_adbanao.mp4"; names repeat every
        // 1,000,000 ms, and two calls in the same millisecond give the same name.
        val time = System.currentTimeMillis().toString()
        return time.substring(time.length - 6) + "_V_adbanao.mp4"
    }

    private fun getHeight(composition: LottieDrawable): Int {
        // Example: an intrinsic size of 1080x1920 gives 720*1920/1080 = 1280, which stays as it
        // is; 500x333 gives 479.52, which truncates to 479 and is then raised to 480.
        val bitmapHeight = (720f * composition.intrinsicHeight) / composition.intrinsicWidth
        val height = bitmapHeight.toInt()
        // Course need to make even heigh and width for correct video recording
        return if (height % 2 != 0) height + 1 else height
    }

}
