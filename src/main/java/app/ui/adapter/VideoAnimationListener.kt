/*
 * Runs onEnd when an animation ends and logs the start, end and cancel events, including the
 * video's id. Any exception from onEnd is caught and logged inside the listener instead of
 * escaping the callback. Repeat events are ignored.
 */
package app.ui.adapter

import android.animation.Animator
import android.util.Log
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel

class VideoAnimationListener (
    val onEnd: () -> Unit,
    val video: LottieVideoModel
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        try {
            onEnd()
            Log.e("VideoLayout", "OnPlaying done ${video.id}")

        } catch (e: Exception) {
            Log.e("VideoLayout", "OnPlaying end ${e.message}")
            e.printStackTrace()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        Log.e("VideoLayout", "OnPlaying cancel")
    }

    override fun onAnimationStart(animation: Animator) {
        Log.e("VideoLayout", "OnPlaying start ${video.id}")
    }
}
