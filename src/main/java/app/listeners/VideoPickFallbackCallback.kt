package app.listeners

import android.net.Uri

import com.alvovan.adbanao.activities.EditActivity

/**
 * Forwards the fallback picker's video URI to addBackgroundVideo.
 */
class VideoPickFallbackCallback(private val activity: EditActivity) : p.a.s.h.b {
    override fun a(videoUri: Uri) {
        activity.addBackgroundVideo(videoUri)
    }
}
