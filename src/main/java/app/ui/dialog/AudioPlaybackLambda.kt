/*
 * Reacts to a clip event from a list of audio clips, using the PlayAudioDialog it holds for its
 * player, arguments and processing methods. Each call first resets the play button icon and pauses
 * the fragment's MediaPlayer, then branches on state. State 1 loads audioPath into the ExoPlayer
 * and starts it, and state 2 only resets the player. Any other state resets the player and, given
 * a url, begins processing the chosen clip.
 */
package app.ui.dialog

import android.os.Bundle
import android.widget.ImageView
import com.alvovan.adbanao.R
import java.io.File

internal class AudioPlaybackLambda(private val fragment: PlayAudioDialog) :
    Function4<String, Int, String?, String?, Unit> {
    override fun invoke(audioPath: String, state: Int, url: String?, extra: String?) {
        fragment.requireView().findViewById<ImageView>(R.id.playPauseButton)
            .setImageResource(com.adbanao.R.drawable.ic_baseline_play_circle_filled)

        // Pausing here keeps the separate MediaPlayer from playing alongside the ExoPlayer.
        fragment.mediaPlayer?.pause()

        when (state) {
            1 -> {
                // setPlayWhenReady(true) is set before prepare, so playback begins as soon as the
                // media item is buffered.
                fragment.player!!.setPlayWhenReady(true)
                val mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(audioPath)
                (fragment.player!! as com.google.android.exoplayer2.BasePlayer).setMediaItem(mediaItem)
                fragment.player!!.prepare()
            }

            2 -> {
                fragment.resetPlayer()
            }

            else -> {
                fragment.resetPlayer()
                // The adapter always hands the clip's URL when a clip is chosen.
                val url = url ?: return
                // Only an "audio_type" of "audio_path" takes the download route with a progress
                // dialog. A missing key and any other value both call processAudio. In every route
                // "audio_url" must be present or the !! throws.
                if (fragment.requireArguments().containsKey("audio_type")) {
                    if (fragment.requireArguments().getString("audio_type") == "audio_path") {
                        val audioUrl =
                            fragment.requireArguments().getString("audio_url")
                        val file = File(audioUrl!!)
                        val customProgressDialog = ProgressDialog2()
                        customProgressDialog.show(
                            fragment.childFragmentManager,
                            "CustomProgressDialog"
                        )
                        val args = Bundle()
                        args.putString("title", "Processing Audio")
                        customProgressDialog.arguments = args

                        // The progress dialog is handed over with the file and the clip url, so
                        // downloadThemeMusic receives the dialog it may need to close.
                        fragment.downloadThemeMusic(file, url, customProgressDialog)
                    } else {
                        val audioUrl =
                            fragment.requireArguments().getString("audio_url")!!
                        fragment.processAudio(audioUrl, url)
                    }
                } else {
                    val audioUrl =
                        fragment.requireArguments().getString("audio_url")!!
                    fragment.processAudio(audioUrl, url)
                }
            }
        }
    }
}
