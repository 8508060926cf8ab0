/*
 * Opens the product images full screen at the tapped position. The activity's selected images and
 * that position are passed to the dialog as arguments, and the dialog is left cancelable.
 */
package app.merchandise

import android.os.Bundle
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity

class ProductImageViewer(
    private val activity: MerchandiseDetailsActivity
) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        val dialog = FullScreenImageDialog()
        val arg = Bundle().apply {
            putParcelableArrayList("productImages", activity.selectedItems)
            putInt("productImagesCurrentPosition", position)
        }
        dialog.arguments = arg
        dialog.isCancelable = true
        dialog.show(activity.supportFragmentManager, "productImage")
    }
}
