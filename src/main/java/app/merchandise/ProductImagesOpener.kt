/*
 * Opens a cancelable full-screen dialog showing the shop activity's items, starting at the tapped
 * position, passed in its arguments under productImages and productImagesCurrentPosition.
 */
package app.merchandise

import android.os.Bundle
import com.alvovan.adbanao.shop.ShopActivity

class ProductImagesOpener(private val activity: ShopActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val fullImageDialog = FullScreenImageDialog()
        val bundle = Bundle()
        bundle.putParcelableArrayList("productImages", activity.items)
        bundle.putInt("productImagesCurrentPosition", position)
        fullImageDialog.arguments = bundle
        fullImageDialog.isCancelable = true
        fullImageDialog.show(activity.supportFragmentManager, "productImage")
    }
}
