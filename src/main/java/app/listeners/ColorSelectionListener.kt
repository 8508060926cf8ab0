/*
 * Applies a color chosen in the gradient picker to the element selected in EditActivity. A
 * selected text view takes priority. With isShadow set, the color becomes its shadow color and the
 * shadow controls are shown; otherwise it becomes its border color. With no text view selected,
 * the color goes to the selected sticker's border. Texture and gradient picks are ignored.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.dialog.GradientPickerFragment
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class ColorSelectionListener(val activity: EditActivity,val isShadow: Boolean) : GradientPickerFragment.ColorPickerListener{
    override fun onColorSelected(color: Int, isCustomBackground: Boolean) {
        // The showSelectMessage view is hidden as soon as any color arrives, whether or not an
        // element is selected.
        activity.findViewById<TextView>(R.id.showSelectMessage).visibility=View.GONE
        if (activity.selectedTextView != null) {
            if (isShadow) {
                activity.selectedTextView?.setTextShadowColor(color)
                activity.findViewById<RelativeLayout>(R.id.shadowControl).visibility=View.VISIBLE
                activity.findViewById<RelativeLayout>(R.id.shadowControlView).visibility=View.VISIBLE
            } else {
                activity.selectedTextView?.setBorderColor(color)
                activity.findViewById<RelativeLayout>(R.id.borderColorControlView).visibility=View.VISIBLE
            }
        } else {
            // If selectedStickerView is also null, the null-checked call skips the color, but
            // imageBorderView is still shown.
            activity.selectedStickerView?.setBorderColor(color)
            activity.findViewById<RelativeLayout>(R.id.imageBorderView).visibility=View.VISIBLE
        }
    }

    override fun onTextureSelected(texture: File, imagePath: String) {
     //nothing
    }

    override fun onGradientSelected(gradientList: List<Int>, isCustomBackground: Boolean) {
        //nothing
    }

}
