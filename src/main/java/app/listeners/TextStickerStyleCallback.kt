/*
 * Applies picks from GradientPickerFragment to text stickers. Colour and gradient picks go to the
 * single textSticker given at construction, or to every AutofitTextView that is a direct child of
 * txt_stkr_rel when isAllSelected is set. A texture pick sets only the textSticker's texture URL,
 * and gradient picks also repaint sampleTextColorView as a preview.
 */
package app.listeners

import android.graphics.BitmapFactory
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.widget.FrameLayout
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import app.sticker.AutofitTextView
import app.ui.dialog.GradientPickerFragment
import java.io.File

class TextStickerStyleCallback(
    private val activity: EditActivity,
    private val textSticker: AutofitTextView
) : GradientPickerFragment.ColorPickerListener{
    override fun onColorSelected(color: Int, isAllSelected: Boolean) {
        if (isAllSelected) {
            val childCount = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount
            for (i in 0 until childCount) {
                val view = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(i)
                // Other child views are skipped, and nested stickers are not reached, because only
                // direct children are read.
                if (view is AutofitTextView) {

                    view.setTextColor(color)

                }
            }

        } else {
            textSticker.setTextColor(color)
        }

    }

    override fun onTextureSelected(texture: File, textureImageUrl: String) {
        textSticker.setTextureUrl(textureImageUrl)
        BitmapFactory.decodeFile(texture.path)
    }

    override fun onGradientSelected(list: List<Int>, isAllSelected: Boolean) {
        if (isAllSelected){
            val childCount = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount
            for (i in 0 until childCount) {
                val view = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(i)
                if (view is AutofitTextView) {

                    view.setUpGradientColor(list.toIntArray())

                }
            }
        }else{
            textSticker.setUpGradientColor(list.toIntArray())
        }

        // The preview runs from the view's top-left to its bottom-right corner at its current
        // size, with colours spread evenly because positions are null. Example: two colours on a
        // 200 by 100 view blend from (0,0) to (200,100). LinearGradient needs at least two
        // colours.
        val shapeDrawable = ShapeDrawable(RectShape())
        val paint = shapeDrawable.paint
        paint.shader = LinearGradient(0f, 0f,
            activity.findViewById<ImageView>(R.id.sampleTextColorView).width.toFloat(),
            activity.findViewById<ImageView>(R.id.sampleTextColorView).height.toFloat(),
            list.toIntArray(), null, Shader.TileMode.CLAMP)
        activity.findViewById<ImageView>(R.id.sampleTextColorView).background = shapeDrawable
    }

}
