/*
 * Shows a dialog that lists the artists passed in the arguments under "artistList", so the user
 * can hear each artist's sample audio and pick one. A single ExoPlayer is built in onViewCreated
 * and shared by the list callback, stopPlayback and the lifecycle hooks. onPause stops it,
 * onResume sets play-when-ready again, and onDestroyView releases it and clears the field. Ticking
 * an artist's checkbox reports that artist to listener and dismisses the dialog, tapping the
 * speaker plays the sample, and any other row click stops playback.
 */
package app.cartoon.player

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.AudioArtistModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import app.ui.adapter.ArtistAdapter
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class ArtistSelectDialog : DialogFragment() {

    /**
     * Receives the artist picked through the list checkbox, just before the dialog dismisses
     * itself.
     */
    interface LanguageSelectListener {
        fun onArtistSelected(artist: AudioArtistModel)
    }

    /**
     * Holds a value only between onViewCreated and onDestroyView, so it is null before the view
     * exists and after it is torn down.
     */
    var player: ExoPlayer? = null
    var listener: LanguageSelectListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_template_prefer_language, container, false)

    override fun onDestroy() {
        (player as ExoPlayer?)?.stop()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The player is created per view, so it is released with the view. Clearing the field
        // makes later stopPlayback or onDestroy calls find null instead of a released player.
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        player?.let { (it as ExoPlayer).setPlayWhenReady(true); it.getPlaybackState() }
    }

    override fun onStart() {
        // The window is resized to full width and content height before super.onStart, which shows
        // the dialog. dialog!! throws if the fragment has no dialog.
        val params =
            dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window?.apply {
            // Transparent window background
            setBackgroundDrawable(ColorDrawable(0))
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is a shared language-picker layout, so the title and description are set
        // here, and its loading animation and save button are hidden.
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_language_dialog)
            .setOnClickListener(DismissClickListener(this))
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.titleTextView).text = "Select Artist"
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.description).text =
            "Listen sample audio and select the artist."
        player = ExoPlayer.Builder(requireContext()).build()
        (player!! as ExoPlayer).setPlayWhenReady(true)
        requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linearLayoutView).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.saveButton).visibility = View.GONE
        // The list may be absent from the arguments, but the artistList!! passed to the adapter
        // throws in that case.
        val artistList: ArrayList<AudioArtistModel>? =
            arguments?.getParcelableArrayList<AudioArtistModel>("artistList")
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ArtistSelectDialog.context)
            adapter = ArtistAdapter(
                requireContext(),
                true,
                artistList!!,
                false,
                object : ArtistAdapter.ArtistSelectListener {
                    override fun onArtistSelected(
                        artist: AudioArtistModel,
                        isSpeakerClicked: Boolean,
                        isCheckboxClicked: Boolean
                    ) {
                        // The checkbox flag is checked first, so when both flags are true the
                        // click counts as a selection and no sample plays.
                        if (isCheckboxClicked) {
                            listener?.onArtistSelected(artist)
                            dismiss()
                        } else if (isSpeakerClicked) {
                            artist.sample_audio.playAudio()
                        } else {
                            stopPlayback()
                        }
                    }
                })
        }
    }

    /**
     * Does nothing when the player is null. Otherwise it clears play-when-ready and stops the
     * player. It runs on pause, before each new sample and on plain row clicks.
     */
    fun stopPlayback() {
        player?.let {
            (it as ExoPlayer).setPlayWhenReady(false)
            it.getPlaybackState()
            it.stop()
        }
    }

    /**
     * Treats the string as a media URI. It stops the current sample, sets play-when-ready so
     * playback starts once prepare finishes, then loads the new item. It throws if the player is
     * null.
     */
    private fun String.playAudio() {
        stopPlayback()
        (player!! as ExoPlayer).setPlayWhenReady(true)
        val mediaItem = MediaItem.fromUri(this)
        (player!! as BasePlayer).setMediaItem(mediaItem)
        (player!! as ExoPlayer).prepare()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
