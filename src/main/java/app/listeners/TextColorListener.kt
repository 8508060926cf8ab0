/*
 * Applies a colour or gradient from the picker as the text background of one text sticker, or of
 * every text sticker in the editor's container when isAll is set. Children of the container that
 * are not AutofitTextView are skipped, and texture choices are ignored.
 */
package app.listeners

import android.widget.FrameLayout

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity

import java.io.File

class TextColorListener(
    private val activity: EditActivity,private val stickerView: app.sticker.AutofitTextView,
) : app.ui.dialog.GradientPickerFragment.ColorPickerListener {
    override fun onColorSelected(color: Int, isAll: Boolean) {
        // In the isAll branches the stickerView passed in is not handled separately; it changes
        // only if it is itself a child of the container.
        if (isAll) {
            for (i in 0 until activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount) {
                val childView = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(i)
                if (childView is app.sticker.AutofitTextView) {
                    childView.setTextBackgroundColor(color)
                }
            }
        } else {
            stickerView.setTextBackgroundColor(color)
        }
    }

    override fun onGradientSelected(colorList: List<Int>, isAll: Boolean) {
        if (isAll) {
            for (i in 0 until activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount) {
                val childView = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(i)
                if (childView is app.sticker.AutofitTextView) {
                    childView.setTextBackgroundGradient(colorList.toIntArray())
                }
            }
        } else {
            stickerView.setTextBackgroundGradient(colorList.toIntArray())
        }
    }

    override fun onTextureSelected(texture: File, textureImageUrl: String) {
    }

}
