/*
 * Previews an image with a white or black background colour removed. A seek bar tunes the
 * tolerance, the cropper can crop or replace the image, and save hands the chosen bitmap to a
 * listener. The caller sets originalBitmap, and optionally showCrop, before the view is created;
 * resultBitmap tracks what the preview shows. Each seek bar change runs a ReplaceColorJob on an IO
 * coroutine, and jobGeneration lets only the newest job update the preview.
 */
package app.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import app.video.task.ReplaceColorJob
import com.adbanao.R
import kotlinx.android.synthetic.main.remove_background_dialog.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions

class RemoveBackgroundDialog : DialogFragment() {

    /**
     * One of "original", "white" or "black", set by the radio buttons below.
     */
    @JvmField var backgroundMode = "original"
    @JvmField var showCrop = false
    @JvmField var resultBitmap: Bitmap? = null
    @JvmField var listener : OnBitmapReadyListener?=null
    @JvmField var originalBitmap: Bitmap? = null
    /**
     * Starts at 0, which as an ARGB int is fully transparent black, so moving the bar before
     * picking white or black targets that colour.
     */
    var colorToRemove = 0
    /**
     * Bumped on every new colour job and on switching to the original. A finished job drops its
     * result unless its captured value still matches. For example, jobs 5, 6 and 7 start; if 6
     * finishes last, it sees 7 and is ignored.
     */
    private var jobGeneration = 0
    interface OnBitmapReadyListener {
        fun onBitmapReady(bitmap: Bitmap)
    }

    /**
     * Activity-result launchers must be registered before the fragment is created, hence a field
     * initialiser. A successful crop replaces both original and result.
     */
    private val photoPickerLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            originalBitmap = result.getBitmap(requireContext())
            showCrop=true
            resultBitmap= originalBitmap
            requireView().imageView.setImageBitmap(originalBitmap)
        }
    }

    /** The cropper reads its image from a Uri, so the current original is written to the cache first. */
    private fun cropRequest(): CropImageContractOptions {
        // The same cache file is reused, so each crop request overwrites the last.
        // originalBitmap!! throws if no image was given.
        val file = java.io.File(requireContext().cacheDir, "remove_bg_crop.png")
        java.io.FileOutputStream(file).use { originalBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return CropImageContractOptions(
            android.net.Uri.fromFile(file),
            CropImageOptions(imageSourceIncludeGallery = true, imageSourceIncludeCamera = true)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.remove_background_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // The window exists only once the dialog is shown, so full width is applied here on every
        // resume.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        dialog!!.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showCrop must be true before the view is created for the crop controls to appear.
        if(showCrop){
            requireView().imageViewCrop.visibility = View.VISIBLE
            requireView().txtCrop.visibility = View.VISIBLE
        }
        originalBitmap?.let {
            resultBitmap = it
            requireView().imageView.setImageBitmap(it) // Show original on the preview
        }

        requireView().useOriginalRadioButton.setOnClickListener {
            backgroundMode = "original"
            // Bumping the generation discards any colour job still running, so it cannot overwrite
            // the restored original.
            jobGeneration++
            resultBitmap = originalBitmap
            requireView().imageView.setImageBitmap(originalBitmap)
        }

        requireView().removeWhiteRadioButton.setOnClickListener {
            backgroundMode = "white"
            // Picking a colour only sets the target; the preview changes on the next seek bar
            // move.
            colorToRemove = Color.WHITE
        }
        requireView().removeBlackBackground.setOnClickListener {
            backgroundMode = "black"
            colorToRemove = Color.BLACK
        }
        requireView().txtCrop.setOnClickListener {
            photoPickerLauncher.launch(cropRequest())
        }
        requireView().imageViewCrop.setOnClickListener {
            photoPickerLauncher.launch(cropRequest())
        }


        // Set before the listener is attached, so no job runs at start and the preview keeps the
        // original.
        requireView().seekBar.progress=50
        requireView().seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Update tolerance live
                val generation = ++jobGeneration
                // Every change starts its own coroutine. Earlier ones still run to completion and
                // are filtered by the generation check.
                CoroutineScope(Dispatchers.IO).launch {
                    val source = originalBitmap!!
                    val color = colorToRemove
                    // For example, the bar at 50 gives threshold 25, and at 99 gives 49, since
                    // toInt truncates.
                    val threshold = (progress * 0.5).toInt() // scaled tolerance
                    val result = withContext(Dispatchers.IO) {
                        ReplaceColorJob(
                            originalBitmap = source,
                            targetColor = color,
                            threshold = threshold
                        ).run()
                    }
                    // Only the most recently started job updates the result and the preview.
                    activity?.runOnUiThread {
                        if (generation == jobGeneration) {
                            resultBitmap = result
                            // Once the view is destroyed, view?. skips the update; activity?.
                            // skips it once detached.
                            view?.imageView?.setImageBitmap(result)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })


        // Apply or cancel
        requireView().saveButton.setOnClickListener {
            // With no image ever set, resultBitmap is null and save just closes without calling
            // the listener.
            resultBitmap?.let {
                listener?.onBitmapReady(it)
            }
            dismiss()
        }

        requireView().imageViewClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
