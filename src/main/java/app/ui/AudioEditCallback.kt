/*
 * Routes actions from an audio clip row, given a path, an action code, a URL and a name, to the
 * owning fragment's player or to its selection listener.
 */
package app.ui

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.MediaItem

// Type 1 plays the clip, type 2 releases the player, any other type selects the clip.
class AudioEditCallback(val fragment: BackgroundSelectFragment) :
    Function4<String, Int, String?, String?, Unit> {
    override fun invoke(audioPath: String, type: Int, url: String?, audioName: String?) {
        when (type) {
            1 -> {
                // Play-when-ready is set before the item is loaded, so playback starts as soon as
                // prepare completes. The player must already exist, or the !! throws.
                fragment.player!!.setPlayWhenReady(true)
                val source = MediaItem.fromUri(audioPath)
                (fragment.player!! as BasePlayer).setMediaItem(source)
                fragment.player!!.prepare()
            }
            2 -> {
                fragment.releasePlayer()
            }
            else -> {
                // A selection is only reported while upgradeRequired is true; otherwise the tap
                // does nothing.
                if (fragment.upgradeRequired) {
                    val context = fragment.requireContext()
                    val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
                    val params = Bundle()
                    params.putString("audio_name", audioName)
                    firebaseAnalytics?.logEvent("editing_audio_use", params)
                    // A null URL or name is passed on as an empty string.
                    fragment.listener?.onSelected(url ?: "", audioName ?: "")
                }
            }
        }
    }
}
