/*
 * Shows a full-width dialog that plays an audio preview with a looping MediaPlayer and moves a
 * seek bar to the playback percentage. The percentage comes from a Handler runnable that reposts
 * itself every 100 ms. The source comes from the "audio_url" argument: it is read as a file path
 * when "audio_type" is "audio_path", and parsed as a URI otherwise. An ExoPlayer is also built and
 * set to play when ready, and it is released together with the MediaPlayer in onDestroy. Downloads
 * go through FileDownloader into the cache directory, and the button handlers are separate
 * listener objects that each hold this dialog.
 */
package app.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.collage.template.download.FileDownloader
import com.adbanao.R
import kotlinx.android.synthetic.main.dialog_play_audio.view.*
import java.io.File

class PlayAudioDialog : androidx.fragment.app.DialogFragment() {

    var player: com.google.android.exoplayer2.ExoPlayer? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    var audioFile: File? = null
    @JvmField
    var listener: PlayAudioListener? = null

    val handler = Handler()
    /**
     * Sets progress to currentPosition * 100 / duration, so 2500 ms of 10000 ms gives 25. The
     * repost sits inside the try, so any exception (a null mediaPlayer or a missing view) ends the
     * loop. The loop also stops once the fragment has no context.
     */
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (context != null) {
                try {
                    val currentPosition = mediaPlayer!!.currentPosition.toLong()
                    val totalDuration = mediaPlayer!!.duration
                    Log.e("DialogPlayAudio", "length " + mediaPlayer!!.duration + " " + currentPosition)
                    Log.d("audio_player", "audio progress $currentPosition")
                    requireView().seekBar.progress = ((currentPosition * 100) / totalDuration).toInt()
                    // Repeat this runnable every 100 milliseconds
                    handler.postDelayed(this, 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

   interface PlayAudioListener {
        fun onAudioReady(file: File)
        fun onAudioClosed()
    }

    /**
     * The file name is built from the URL's hash, so the same URL always maps to the same cache
     * file. The context must be attached, or the !! throws.
     */
    fun downloadThemeMusic(uniqueFile: File, audioUrl: String, progress: ProgressDialog2) {
        val themeFileName = "theme_music_" + audioUrl.hashCode() + ".mp3"
        FileDownloader.downloadFile(audioUrl, context?.cacheDir?.path!!, themeFileName, FileDownloadCallback(this, uniqueFile , progress))
    }

    fun processAudio(audioUrl: String, file: String) {
        // The title argument is set after show(); the show transaction commits later, so the
        // progress dialog can still read it when it builds its view.
        val progressDialog2 = ProgressDialog2()
        progressDialog2.show(childFragmentManager, "CustomProgressDialog")
        val data = Bundle()
        data.putString("title", "Processing Audio")
        progressDialog2.arguments = data

        // Names the file "<hash>_A_output.mp3", so repeated calls with one URL reuse the same
        // cache name.
        val outputFileName = audioUrl.hashCode().toString() + "_" + "A" + "_output.mp3"
        FileDownloader.downloadFile(audioUrl, context?.cacheDir?.path!!, outputFileName, FileDownloadCallback2(this, file, progressDialog2))
    }

    /**
     * Only the ExoPlayer is stopped; the MediaPlayer preview keeps its own state.
     */
    fun resetPlayer() {
        player?.setPlayWhenReady(false)
        player?.getPlaybackState()
        player?.stop()
    }

    override fun onDestroy() {
        player?.stop()
        // Progress callbacks are removed before the MediaPlayer is released, so no later tick
        // queries a released player.
        handler.removeCallbacks(progressRunnable)
        player?.release()
        player = null
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_play_audio, container, false)

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // The dialog window is forced to full width and content height. A transparent background
        // lets the layout's own background show. This needs the dialog to exist, or the !! throws.
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(0))
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        player = com.google.android.exoplayer2.ExoPlayer.Builder(requireContext()).build()
        (player as com.google.android.exoplayer2.ExoPlayer).setPlayWhenReady(true)

        requireView().seekBar.isClickable = false
        if (requireArguments().containsKey("audio_type")) {
            if (requireArguments().getString("audio_type") == "audio_path") {
                // A local path is wrapped as a file URI, and the progress loop gets an extra start
                // at 100 ms.
                mediaPlayer = MediaPlayer.create(requireContext(), Uri.fromFile(File(requireArguments().getString("audio_url"))))
                handler.postDelayed(progressRunnable, 100)
            } else {
                mediaPlayer =
                    MediaPlayer.create(requireContext(), Uri.parse(requireArguments().getString("audio_url")))
            }
        } else {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(requireArguments().getString("audio_url")))
        }

        // Looping keeps the preview playing until onStop pauses it.
        mediaPlayer?.isLooping = true
        // MediaPlayer.create returns null when it fails, so these calls are null-safe. The
        // progress runnable then fails inside its try and stops.
        mediaPlayer?.start()
        // The first progress update comes 1 s after playback starts.
        handler.postDelayed(progressRunnable, 1000)
        // Set click listener for the play/pause button
        view.playPauseButton.setOnClickListener(PlayPauseClickListener(this))
        view.editButton.setOnClickListener(AudioDialogDismissClickListener(this))
        view.iv_close_dialog.setOnClickListener(DismissHostClickListener(this))

        view.useBackgroundMusicView.setOnClickListener(TokenRefreshClickListener(this))

        view.bt_common_dialog_no.setOnClickListener(FileSelectClickListener(this))
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
