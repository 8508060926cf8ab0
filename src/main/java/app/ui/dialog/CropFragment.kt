package app.ui.dialog

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

/**
 * State of the crop and colour-removal sheet that the Crop* helpers of this package work on:
 * bitmap is the picture shown, resultBitmap the one handed to listener, cropMode the colour picked
 * for removal and backgroundMode the removal kind.
 */
class CropFragment : DialogFragment() {
    @JvmField var bitmap: Bitmap? = null
    @JvmField var resultBitmap: Bitmap? = null
    @JvmField var backgroundMode = "original"
    @JvmField var cropMode = 0
    @JvmField var listener: OnBitmapReadyListener? = null
    @Suppress("UNCHECKED_CAST")
    @JvmField val cropImageLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract(), CropResultCallback(this) as ActivityResultCallback<CropImageView.CropResult>)

    interface OnBitmapReadyListener {
        fun onBitmapReady(bitmap: Bitmap?)
    }
}
