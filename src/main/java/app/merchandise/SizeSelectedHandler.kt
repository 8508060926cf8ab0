/*
 * Records the chosen size string on the details activity as given, without trimming.
 */
package app.merchandise

import com.alvovan.adbanao.shop.MerchandiseDetailsActivity

class SizeSelectedHandler(
    private val activity: MerchandiseDetailsActivity
) : Function1<String, Unit> {

    override fun invoke(size: String) {
        activity.selectedSize = size
    }
}
