package app.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import app.video.task.replaceSpecificColorWithTransparentColor
import com.adbanao.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The colour picked from the picture (CustomColorClickListener): every pixel near it becomes
 * transparent, and the result is shown and kept as the dialog's result.
 */
class CustomColorPickedListener(
    private val dialog: RemoveBackgroundDialog,
    private val bitmap: Bitmap
) : GradientPickerFragment.ColorPickerListener {

    override fun onColorSelected(w: Int, isAll: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            val result = replaceSpecificColorWithTransparentColor(bitmap, w, 15, Color.TRANSPARENT)
            dialog.activity?.runOnUiThread {
                dialog.resultBitmap = result
                dialog.view?.findViewById<ImageView>(R.id.imageView)?.setImageBitmap(result)
            }
        }
    }

    override fun onGradientSelected(list: List<Int>, isAll: Boolean) {}

    override fun onTextureSelected(texture: File, textureImageUrl: String) {}
}
