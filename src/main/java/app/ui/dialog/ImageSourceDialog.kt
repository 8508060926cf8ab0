/*
 * Bottom sheet with two image-source rows, each of whose clicks goes to its own listener class
 * that receives this dialog. Callers set listener to an ImageSourceListener, which declares one
 * callback per source.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Dialog for choosing image source: Gallery or Pexels.
 */
class ImageSourceDialog : BottomSheetDialogFragment() {

    /**
     * Never assigned in this class, so it stays null unless the caller sets it.
     */
    @JvmField var listener: ImageSourceListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_pexels_image_select_option, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.galleryView)
            .setOnClickListener(ConfirmDismissClickListener(this))
        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.pexelsView)
            .setOnClickListener(CallbackDismissClickListener(this))
    }

    /**
     * One callback for each of the two rows wired in onViewCreated.
     */
    interface ImageSourceListener {
        fun onGalleryClick()
        fun onPexelsClick()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
