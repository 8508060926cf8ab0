/*
 * Receives the video chosen in the fallback picker and adds it as EditActivity's background video.
 */
package app.listeners

import android.net.Uri

import com.alvovan.adbanao.activities.EditActivity

class VideoPickFallbackCallback(private val activity: EditActivity) : gun0912.tedimagepicker.builder.listener.OnSelectedListener {
    override fun onSelected(videoUri: Uri) {
        activity.addBackgroundVideo(videoUri)
    }
}
