/*
 * Stores the entered colour text on the details activity with leading and trailing whitespace
 * trimmed.
 */
package app.merchandise

import com.alvovan.adbanao.shop.MerchandiseDetailsActivity

class ColorInputHandler(
    private val activity: MerchandiseDetailsActivity
) : Function1<String, Unit> {

    override fun invoke(color: String) {
        activity.selectedColor = color.trim()
    }
}
