/*
 * Post-processes a text-to-speech recording. When the utterance finishes, it builds an FFmpeg
 * command that slows the audio with atempo 0.9 and writes an MP3 to the cache directory. It runs
 * that command with FileResultCallback, which is given AudioCreatedCallback to show the audio
 * dialog and then dismiss the progress dialog. On a speech error it dismisses the dialog and shows
 * a failure toast on the UI thread.
 */
package app.listeners

import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.widget.Toast
import app.ui.dialog.ProgressDialog2
import app.video.task.FFmpegRunner
import app.video.task.FileResultCallback
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import java.io.File

class TtsListener(
    private val label: String,
    private val file: File,
    private val activity: CustomizeAudioActivity,
    private val progressDialog: ProgressDialog2
) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
    }

    override fun onDone(utteranceId: String?) {
        Log.e("TextToSpeech ", "SUCCESS " + label + " " + file.length())

        val inputPath = file.path
        val callback = TtsListener.AudioCreatedCallback(activity, progressDialog)
        val timeInMillis = System.currentTimeMillis().toString()
        val fileName = "_A_adbanao.mp3"
        val num = -6
        val endIndex = timeInMillis.length

        // Output name: last six digits of the current time plus the fixed suffix
        val outputFile = File(activity.cacheDir.path + "/" + timeInMillis.substring(num + endIndex) + fileName)
        // With the same six-digit suffix rule, the command reads like: ffmpeg -i input.wav
        // -filter:a atempo=0.9 cache/123456_A_adbanao.mp3, with every token separated by a single
        // space.
        val command = StringBuilder().apply {
            append("ffmpeg")
            append(" ")
            append("-i")
            append(" ")
            append(inputPath)
            append(" ")
            append("-filter:a").append(" ").apply {
                append("atempo=0.9")
                append(" ")
            }
            append(outputFile.path)
        }
        FFmpegRunner.execute(
            command.toString(),
            0L,
            FileResultCallback(activity, callback, outputFile, progressDialog)
        )
    }

    override fun onError(utteranceId: String?) {
        // Utterance callbacks arrive on a background thread, so the dialog and toast work is
        // posted to the UI thread.
        activity.runOnUiThread {
            progressDialog.dismiss()
            Toast.makeText(activity, "Custom audio jingle creation failed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs with the converted MP3 once FFmpeg succeeds, opening the audio dialog with null and the
     * free tag before closing the progress dialog.
     */
    class AudioCreatedCallback(
        private val activity: CustomizeAudioActivity,
        private val progressDialog: ProgressDialog2
    ) :
        (File) -> Unit {
        override fun invoke(file: File) {
            activity.showAudioDialog(file, null, "free")

            progressDialog.dismiss()
        }
    }
}
