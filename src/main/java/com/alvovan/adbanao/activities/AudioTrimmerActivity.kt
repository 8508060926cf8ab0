/*
 * Lets the user cut an audio file between two marks and returns the cut file to the caller. Two
 * seek bars hold startPosition and endPosition in milliseconds. A worker thread reads the file
 * into a SoundFile to size the bars and draw the waveform, while a MediaPlayer prepares the same
 * path for the preview, which plays from the start mark and pauses at the end mark through
 * updatePlayback. isEnable gates the choose button, which hands the start mark to AudioTrimTask.
 * trimAudio clears isEnable and cuts with ffmpeg from a given position to endPosition.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import app.listeners.AudioTrimTask
import app.listeners.AudioTrimmerEnableTask
import app.listeners.AudioTrimmerInsetsListener
import app.listeners.AudioTrimmerRunnable
import app.listeners.AudioTrimmerShowRunnable
import app.listeners.AudioTrimmerSoundFileListener
import app.listeners.AudioTrimmerWaveformRunnable
import app.listeners.BaseImageActivity
import app.video.task.FFmpegRunner
import com.alvovan.adbanao.R
import com.alvovan.adbanao.util.customAudioViews.SoundFile
import com.alvovan.adbanao.util.customAudioViews.WaveformView
import java.io.File

/**
 * Cuts the audio file given as audio_file_path between the two seek bars and returns the cut
 * file as INTENT_AUDIO_FILE.
 */
class AudioTrimmerActivity : BaseImageActivity() {
    @JvmField
    var audioPath: String? = null
    @JvmField
    var isEnable = false
    @JvmField
    var chooseView: ImageView? = null
    @JvmField
    var isPlayerReady = false
    @JvmField
    var playIcon: ImageView? = null
    @JvmField
    var playLabel: TextView? = null
    @JvmField
    var waveformView: WaveformView? = null
    @JvmField
    var soundFile: SoundFile? = null

    /**
     * Marks are in milliseconds because each bar's max is the duration in ms. Both start at 0;
     * endPosition becomes the full duration once the file is read.
     */
    var startPosition = 0
    var endPosition = 0
    /**
     * The player is created with the activity and released in onDestroy; it plays the same path
     * the SoundFile reads.
     */
    private val player = MediaPlayer()
    /**
     * The handler runs the playback checks on the main looper. onDestroy removes all its
     * callbacks, so no check runs against a released player.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_trimmer)
        // Only from API level VANILLA_ICE_CREAM on does the root view get the insets listener;
        // older versions keep the default inset handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<RelativeLayout>(R.id.rootView),
                AudioTrimmerInsetsListener.INSTANCE
            )
        }
        // A null extra reaches both SoundFile.create and setDataSource below, and each failure
        // ends in its own catch.
        audioPath = intent.getStringExtra("audio_file_path")
        waveformView = findViewById(R.id.waveformView)
        chooseView = findViewById(R.id.imgChoose)
        playIcon = findViewById(R.id.imgPlay)
        playLabel = findViewById(R.id.txtPlay)

        val startSeekBar = findViewById<SeekBar>(R.id.startSeekBar)
        val endSeekBar = findViewById<SeekBar>(R.id.endSeekBar)
        startSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                startPosition = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        endSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                endPosition = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // The waveform and the choose button wait for the file to be read.
        Thread {
            try {
                // The whole file is read here on the worker thread, with a listener built on this
                // activity. Any exception ends in the toast below, and the enable task is then
                // never posted.
                soundFile = SoundFile.create(audioPath, AudioTrimmerSoundFileListener(this))
                // durationMs is in ms, so each bar runs from 0 to the duration and its progress is
                // a position in ms. For example, a 30 s file gives max 30000.
                val duration = soundFile!!.durationMs
                runOnUiThread {
                    startSeekBar.max = duration
                    endSeekBar.max = duration
                    // Setting the end bar's progress fires its change listener, so endPosition
                    // also becomes the duration and the default cut is the whole file.
                    endSeekBar.progress = duration
                }
                // Both runnables are posted after the block above, so they run on the UI thread in
                // this order once the bars are sized.
                runOnUiThread(AudioTrimmerWaveformRunnable(this, true))
                runOnUiThread(AudioTrimmerEnableTask(this))
            } catch (e: Exception) {
                Log.e("AudioTrimmerActivity", "could not read $audioPath", e)
                runOnUiThread {
                    Toast.makeText(this, "Could not read audio file", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()

        try {
            // A bad path makes setDataSource or prepareAsync throw; the failure is only logged,
            // and the prepared listener is then never called.
            player.setDataSource(audioPath)
            player.setOnPreparedListener { runOnUiThread(AudioTrimmerShowRunnable(this)) }
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("AudioTrimmerActivity", "could not play $audioPath", e)
        }

        findViewById<android.view.View>(R.id.layoutPlay).setOnClickListener {
            // Taps are ignored until isPlayerReady is true. A tap while playing pauses; otherwise
            // playback restarts at the start mark and the end-mark checks begin.
            if (isPlayerReady) {
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.seekTo(startPosition)
                    player.start()
                    updatePlayback()
                }
            }
        }
        chooseView!!.setOnClickListener {
            // AudioTrimTask gets the start mark as it stands at the moment of the tap.
            if (isEnable) {
                AudioTrimTask(this, startPosition).run()
            }
        }
    }

    /**
     * The waveform view is scrolled horizontally so that it starts position pixels in.
     */
    fun setupWaveform(soundFile: SoundFile, position: Int) {
        waveformView!!.setSoundFile(soundFile)
        waveformView!!.scrollTo(position, 0)
    }

    /**
     * Stops the preview at the end mark; checks again every 100 ms while it plays.
     */
    fun updatePlayback() {
        // This only acts while the player is playing. Once currentPosition reaches endPosition it
        // pauses; otherwise it checks again in 100 ms. For example, with start 5000 and end 8000,
        // playback stops at the first check at or past 8000 ms, so it can overrun by up to about
        // 100 ms. With the end mark below the start, the first check pauses at once.
        if (player.isPlaying) {
            if (player.currentPosition >= endPosition) {
                player.pause()
            } else {
                handler.postDelayed(AudioTrimmerRunnable(this), 100)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Callbacks are removed before the player is released, so a pending check cannot touch a
        // released player.
        handler.removeCallbacksAndMessages(null)
        player.release()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Cuts path from position (ms) to the activity's end mark into the cache and returns the
         * cut file to the caller.
         */
        @JvmStatic
        fun trimAudio(activity: AudioTrimmerActivity, path: String, position: Int) {
            // This stops a second tap on choose from starting another cut while ffmpeg runs.
            activity.isEnable = false
            // Each cut gets a new name from the current time in ms, so earlier cuts in the cache
            // stay intact; -y lets ffmpeg overwrite a file of the same name.
            val outputFile = File(activity.cacheDir, "trim_${System.currentTimeMillis()}.mp3")
            // Positions are converted to seconds: a start of 12500 ms and an end of 30000 ms give
            // -ss 12.5 -to 30.0. The cut is re-encoded to MP3 with libmp3lame.
            val command = "ffmpeg -y -i ${path.replace(" ", "%2F")} -ss ${position / 1000.0} " +
                    "-to ${activity.endPosition / 1000.0} -c:a libmp3lame ${outputFile.path}"
            FFmpegRunner.execute(command, 0L, object : FFmpegRunner.FFmpegListener {
                override fun onStart() {
                    activity.runOnUiThread {
                        activity.isEnable = true
                        Toast.makeText(activity, "Audio trim failed", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onProgress(progress: Float) {}

                override fun onFinish() {
                    // The result and finish are posted to the UI thread. The cut file's path goes
                    // back as INTENT_AUDIO_FILE with RESULT_OK.
                    activity.runOnUiThread {
                        activity.setResult(RESULT_OK, Intent().putExtra("INTENT_AUDIO_FILE", outputFile.path))
                        activity.finish()
                    }
                }
            })
        }
    }
}
