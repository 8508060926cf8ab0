/*
 * Reacts to taps in the artist list of the audio customizer. A selecting tap is accepted if the
 * artist is free or the user is premium, and otherwise opens a premium prompt. A non-selecting tap
 * either previews the artist's sample on the activity's ExoPlayer or stops playback.
 */
package app.listeners

import app.ui.adapter.ArtistAdapter
import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import com.alvovan.adbanao.model.AudioArtistModel
import com.adbanao.R
import com.google.android.exoplayer2.MediaItem

class AudioArtistSelectionListener(
    private val activity: CustomizeAudioActivity
) : ArtistAdapter.ArtistSelectListener {

    override fun onArtistSelected(artist: AudioArtistModel, shouldPlay: Boolean, isSelected: Boolean) {
        if (isSelected) {
            // isFree is a string, and only the exact value "true" counts as free, so "True" or "1"
            // falls through to the premium check.
            if (artist.isFree == "true") {
                activity.selectedArtist = artist
            } else if (activity.isPremium) {
                activity.selectedArtist = artist
            } else {
                val premiumDialog =
                    CommonDialog.newInstance(
                        R.drawable.ic_premium_image,
                        activity.getString(R.string.go_premium),
                        activity.getString(R.string.this_audio_is_only_available_to_premium),
                        activity.getString(R.string.buy_now), activity.getString(R.string.cancel)
                    )
                // The selected artist stays unchanged, and the prompt's buttons are handled by a
                // CustomizeAudioListener bound to this activity.
                premiumDialog.listener = CustomizeAudioListener(activity)
                premiumDialog.show(activity.supportFragmentManager, "PremiumDialog")
            }

        } else {
            if (shouldPlay) {
                val uri = artist.sample_audio
                // Any current playback stops before the new item is loaded. playWhenReady is set
                // before prepare, so the sample starts as soon as it is ready.
                activity.stopPlayback()
                activity.exoPlayer!!.setPlayWhenReady(true)
                activity.exoPlayer!!.setMediaItem(MediaItem.fromUri(uri))
                activity.exoPlayer!!.prepare()
            } else {
                activity.stopPlayback()
            }

        }
    }
}
