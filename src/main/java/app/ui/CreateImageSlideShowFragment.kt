/*
 * Wires the slideshow editor's controls. Once the view exists, each control gets its own listener
 * object that holds this fragment and calls back into it. The image picker launcher is registered
 * as a field when the fragment is constructed.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.adbanao.R

/**
 * The free image slideshow screen of SlideShowMainActivity: the slideshow editor, with its panels
 * (filter, transition) opened inside the screen and the audio picked in AudioClipActivity.
 */
class CreateImageSlideShowFragment : ProcessingFragment() {
    @JvmField
    val audioRequestCode = REQUEST_PICK_AUDIO

    /**
     * Captures whatever imagePaths returns at construction, so it is that same object; if
     * imagePaths is later reassigned, this field keeps the old one.
     */
    @JvmField
    val selectedImages = imagePaths

    /**
     * registerForActivityResult must be called before the fragment is created, which is why it
     * runs as a field initializer; the picked URIs go to ImageSelectionListener.
     */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        ImageSelectionListener(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.linearBottomItem).setOnClickListener(ImagePickClickListener(this))
        view.findViewById<View>(R.id.updateImageSlideImage).setOnClickListener(ResetClickListener(this))
        view.findViewById<View>(R.id.imageSlideFilter).setOnClickListener(SlideFilterClickListener(this))
        view.findViewById<View>(R.id.imageSlideTransition).setOnClickListener(TransitionClickListener(this))
        view.findViewById<View>(R.id.imageSlideShowAudio).setOnClickListener(AudioClipClickListener(this))
        view.findViewById<View>(R.id.linearDeleteAudio).setOnClickListener(DeleteAudioClickListener(this))
        view.findViewById<View>(R.id.linearMuteAudio).setOnClickListener(AudioToggleClickListener(this))
        view.findViewById<View>(R.id.imgImageSlideDownload).setOnClickListener(ShareSlideShowClickListener(this))
        view.findViewById<View>(R.id.slideShowDownload).setOnClickListener(DownloadSlideShowClickListener(this))
        view.findViewById<View>(R.id.ivImageSlideBack).setOnClickListener(SlideShowBackClickListener(this))
        // A key listener fires only while its view has focus, so back-key handling here depends on
        // the frame layout holding focus.
        view.findViewById<View>(R.id.imageSlideFrameLayout).setOnKeyListener(BackKeyListener(this))
    }
}
