/*
 * Lets the user pick a segment of the video at the "path" extra with a DeepVideoTrimmer view. The
 * segment is cut with FFmpeg into an MP4 in the cache directory. The trimmer calls back getResult
 * with the chosen millisecond range, or cancelAction. getResult builds the command with formatTime
 * and hands the output file to VideoSizeCheckRunnable when FFmpeg finishes. The skip button and
 * any setup failure send the original path back through returnResult.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.listeners.EdgeToEdgeInsetsListener
import app.listeners.VideoSizeCheckRunnable
import app.listeners.VideoTrimErrorRunnable
import app.video.task.FFmpegRunner
import com.alvovan.adbanao.R
import com.deep.videotrimmer.DeepVideoTrimmer
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.deep.videotrimmer.interfaces.OnTrimVideoListener
import java.io.File

class VideoTrimActivity : AppCompatActivity(),OnTrimVideoListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_trim)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootView), EdgeToEdgeInsetsListener.INSTANCE)
        }

        try {
            findViewById<DeepVideoTrimmer>(R.id.timeLine).setMaxDuration(200)
            findViewById<DeepVideoTrimmer>(R.id.timeLine).setOnTrimVideoListener(this)
            findViewById<DeepVideoTrimmer>(R.id.timeLine).setVideoURI(Uri.parse(intent.getStringExtra("path")))
            findViewById<DeepVideoTrimmer>(R.id.timeLine).setDestinationPath(cacheDir.path)
        }
        catch (e:Exception){
            e.printStackTrace()
            // The !! throws if the launching intent has no "path" extra.
            returnResult(intent.getStringExtra("path")!!)
        }
        findViewById<TextView>(R.id.skipButton).setOnClickListener{
            returnResult(intent.getStringExtra("path")!!)
        }


    }

    override fun getResult(uri: Uri?, startMs: Int, endMs: Int) {
        Log.d("TestActivity","uri: $uri Start position: $startMs EndPosition: $endMs")
        // Shows the loader overlay for as long as FFmpeg runs.
        findViewById<View>(R.id.loaderView).visibility = View.VISIBLE
        // A name taken from the current time keeps successive trims from overwriting each other in
        // cacheDir.
        val outputFile = File(cacheDir.path+"/${System.currentTimeMillis()}.mp4")
        // Both -ss and -t are whole seconds, because integer division drops the milliseconds. For
        // example, startMs 1500 and endMs 9800 give -ss 00:00:01 and -t 00:00:08. The video is
        // re-encoded at 60 fps with audio resynced.
        FFmpegRunner.execute(
            "ffmpeg -i ${intent.getStringExtra("path")?.replace(" ","%2F")} "+
                    "-ss ${formatTime(startMs / 1000)}"+
                    " -t ${formatTime((endMs - startMs) / 1000)}"+
                    " -async 1 "+
                    "-filter:v " +
                    "fps=fps=60 "+
                    outputFile.path,0, object :FFmpegRunner.FFmpegListener{
                override fun onStart() {
                    // runOnUiThread moves the callback onto the main thread when FFmpeg reports
                    // from another thread.
                    runOnUiThread(VideoTrimErrorRunnable(this@VideoTrimActivity))
                }

                override fun onFinish() {
                    runOnUiThread(VideoSizeCheckRunnable(this@VideoTrimActivity,outputFile))
                }

                override fun onProgress(value: Float) {

                }
            })
    }

    /**
     * Splits seconds into hours, minutes and seconds; 3725 gives 1, 125/60 = 2 and 5, so
     * "01:02:05". Hours above 99 print in full.
     */
    fun formatTime(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return "${padTwoDigits(hours)}:${padTwoDigits(minutes)}:${padTwoDigits(seconds)}"
    }

    /**
     * Zero becomes "00", 1–9 get a leading zero, and 10 or more print unchanged.
     */
    fun padTwoDigits(value: Int): String {
        return if (value == 0) {
            "00"
        } else if (value / 10 == 0) {
            "0$value"
        } else {
            value.toString()
        }
    }

    /**
     * Returns RESULT_OK with the path under "output_path", then closes the screen.
     */
    fun returnResult(path: String) {
        val intent = Intent()
        intent.putExtra("output_path", path)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Closing without setResult leaves the caller with RESULT_CANCELED.
     */
    override fun cancelAction() {
        finish()
    }
}
