/*
 * Turns playerSeekBar moves in EditActivity into seeks on one ExoPlayer: the video player for
 * video templates, otherwise the audio player. The target time is the bar's progress taken as a
 * percentage of the player's duration. Moves that land within two seconds of playerPosition are
 * skipped. Touch start and stop are ignored.
 */
package app.listeners

import android.widget.SeekBar

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayer
import kotlin.math.abs

class EditSeekBarListener(private val activity: EditActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Seek only when the target is more than two seconds away from the current position
        if (activity.templateType == "video_path" || (activity.templateType == "video" && activity.videoPlayer != null)) {

            // For video_path a null video player returns here without falling back to the audio
            // player.
            val player = activity.videoPlayer ?: return
            // Example: duration 60000 ms at progress 25 gives 60000*25/100 = 15000 ms; with
            // playerPosition 14000 the gap is 1000 ms, so no seek happens.
            val duration = ((player as ExoPlayer).getDuration() * activity.findViewById<SeekBar>(R.id.playerSeekBar).progress / 100).toLong()
            val diff = duration - activity.playerPosition
            if (abs(diff) > 2000L) {
                (player as BasePlayer).seekTo(duration)
            }
        } else if (activity.audioPlayer != null) {
            val duration = ((activity.audioPlayer!! as ExoPlayer).getDuration() * activity.findViewById<SeekBar>(R.id.playerSeekBar).progress / 100).toLong()
            val diff = duration - activity.playerPosition
            if (abs(diff) > 2000L) {
                (activity.audioPlayer!! as BasePlayer).seekTo(duration)
            }
        }
    }

    override fun onStartTrackingTouch(sb: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
