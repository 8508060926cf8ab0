package app.video.task

import Jni.FFmpegCmd
import android.util.Log

object FFmpegRunner {

    /**
     * Executes an FFmpeg command
     * @param command The FFmpeg command string; "%2F" inside an argument stands for a space
     * @param duration Duration in microseconds, passed on to FFmpegCmd
     * @param listener Callback for execution events
     */
    @JvmStatic fun execute(
        command: String,
        duration: Long,
        listener: FFmpegListener
    ) {
        // A space inside an argument must be written as %2F and is restored here. For example, "-i
        // a%2Fb.mp4" becomes ["-i", "a b.mp4"]. Empty pieces from repeated spaces are dropped.
        val args = command.split(" ") // split by single spaces
        val argv = mutableListOf<String>()
        val loggedCommand = StringBuilder()
        
        for (arg in args) {
            var temp = arg.replace("%2F", " ").trim()
            if (temp.isNotEmpty()) {
                argv.add(temp)
                loggedCommand.append(temp).append(" ")
            }
        }
        
        Log.d("ffmpeg_info", loggedCommand.toString())
        
        FFmpegCmd.exec(argv.toTypedArray(), duration, object : VideoHandle.OnEditorListener {
            override fun onSuccess() {
                listener.onFinish()
            }

            override fun onProgress(progress: Float) {
                listener.onProgress(progress)
            }

            override fun onFailure() {
                listener.onStart()
                // listener.onStart runs before FFmpegCmd.exit, so the listener still sees an
                // active FFmpegCmd.
                FFmpegCmd.exit()
            }
        })
    }

    /**
     * Listener interface for FFmpeg execution events: onStart reports a failed command, onFinish a
     * finished one.
     */
    interface FFmpegListener {
        fun onStart()
        fun onProgress(progress: Float)  
        fun onFinish()
    }
}
