/*
 * Handles a tap on a background colour choice. The "custom" entry opens a picker dialog whose
 * listener returns the picked colour later. Any other entry sends its stored colour code back to
 * the preview activity at once.
 */
package app.merchandise

import com.alvovan.adbanao.model.BackgroundColorModel
import com.alvovan.adbanao.shop.MerchandisePreviewActivity
import app.ui.dialog.ColorPickerDialog

class BackgroundColorHandler(
    private val activity: MerchandisePreviewActivity
) : Function1<BackgroundColorModel, Unit> {

    override fun invoke(model: BackgroundColorModel) {
        if (model.backgroundColorName == "custom") {
            val dialog = ColorPickerDialog()
            dialog.listener = ColorPickerListener(activity)
            dialog.show(activity.supportFragmentManager, "ColorSelectDialog")
        } else {
            val colorCode = model.backgroundColorCode
            MerchandisePreviewActivity.returnColorResult(activity, colorCode)
        }
    }
}
