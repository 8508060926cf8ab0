/*
 * Acts as a function object that receives an optional preview clip. With no preview it reports
 * inputFile straight to onDone with true. Otherwise it probes inputFile for an audio track and
 * builds an ffmpeg command that scales the preview and overlayFile to one size and joins them. It
 * runs that command through FFmpegRunner, and an ExportProgressCallback handles the UI side.
 */
package app.video.task

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.util.Log
import app.ui.dialog.ProgressDialog2
import java.io.File
import kotlin.jvm.internal.Ref

internal class VideoAppendLambda(
    private val context : Context,
    private val inputFile : File, private val overlayFile : File?,
    private val scaleWidth: Int, private val scaleHeight : Int,
    private val onDone: (File, Boolean) -> Unit,
    private val activity : Activity?,
    private val videoSpec: ProgressDialog2,
    private val outputFile: File,
) : (File?) -> Unit {
    override fun invoke(previewFile: File?) {

        if (previewFile!=null) {

            // last six digits of the current time keep the name short
            val videoName =
                "${System.currentTimeMillis().toString().let { it.substring(it.length - 6) }}_V_postify.mp4"

            var tempFolder : File

            try {

                // If the public DCIM directory lookup throws, the app-specific DCIM directory is
                // used.
                tempFolder = File(
                    "${
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                        ).absolutePath
                    }/Postify/"
                )
            }
            catch (e:Exception)
            {
                tempFolder = File(
                    context.getExternalFilesDir(
                        Environment.DIRECTORY_DCIM
                    ), "Postify/"
                )
            }

            if (!tempFolder.exists()) {
                tempFolder.mkdirs()
            }

            val resultFile =
                File(tempFolder.absolutePath + "/" + videoName)

            val metaRetriever = MediaMetadataRetriever()
            // METADATA_KEY_HAS_AUDIO yields "yes" when a track exists and null otherwise. The
            // retriever is released in finally even if setDataSource throws, and the exception
            // then propagates.
            val hasAudio = try {
                metaRetriever.setDataSource(inputFile.path)
                metaRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO
                )
            } finally {
                metaRetriever.release()
            }
            Log.e(
                "VideoGeneratorUtil",
                "appendVideoOneAfterOther is audio $hasAudio"
            )

            // overlayFile must be non-null here. For 720 by 1280, both inputs become
            // scale=720:1280, and concat=n=2:v=1:a=0 plays the preview and then the overlay as
            // video only. The audio branch adds -map 0:a, which takes audio from the first input,
            // previewFile.
            val cmdAppend =
                if (hasAudio != null && hasAudio == "yes") {
                    "ffmpeg -i ${previewFile.path}" + " -i ${overlayFile!!.path} -filter_complex" +
                            " [1:v]scale=${scaleWidth}:${scaleHeight}[v2];" +
                            "[0:v]scale=${scaleWidth}:${scaleHeight}[v1];[v1][v2]" +
                            "concat=n=2:v=1:a=0[vout] -map [vout] -map 0:a ${resultFile.path}"
                } else {

                    "ffmpeg -i ${previewFile.path}" + " -i ${overlayFile!!.path} -filter_complex" +
                            " [1:v]scale=${scaleWidth}:${scaleHeight}[v2];" +
                            "[0:v]scale=${scaleWidth}:${scaleHeight}[v1];[v1][v2]" +
                            "concat=n=2:v=1:a=0[vout] -map [vout] ${resultFile.path}"
                }

            // Arguments are matched by position, so inputFile, previewFile and outputFile fill the
            // callback's outputFile, inputFile and previewFile parameters.
            FFmpegRunner.execute(
                cmdAppend,
                0L,
                ExportProgressCallback(
                    activity,
                    videoSpec,
                    overlayFile,
                    inputFile,
                    previewFile,
                    outputFile,
                    onDone,
                    resultFile
                )
            )

        } else {
            onDone(inputFile, true)
        }
    }

}
