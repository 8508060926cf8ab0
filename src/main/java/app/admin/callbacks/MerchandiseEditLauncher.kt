/*
 * Opens EditActivity in admin mode for one side of a merchandise product, with the save button
 * hidden. It starts the activity for a result with request code 1, so the result comes back to
 * AdminMerchandiseProductActivity.
 */
package app.admin.callbacks

import android.content.Intent
import android.util.Log
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.admin.activities.AdminMerchandiseProductActivity
import app.merchandise.model.MerchandiseListModel

class MerchandiseEditLauncher(
    private val activity: AdminMerchandiseProductActivity
) : (String, MerchandiseListModel) -> Unit {

    override fun invoke(side: String, product: MerchandiseListModel) {
        Log.e("AdminMerchandiseProduct", "go to editActivity")

        Intent(activity, EditActivity::class.java).apply {
            // The side is passed on as given. Because the product travels as an intent extra,
            // MerchandiseListModel must be Parcelable or Serializable.
            putExtra("product_side", side)
            putExtra("hide_save_button", true)
            putExtra("is_admin", true)
            putExtra("is_merchandise_product", true)
            putExtra("product", product)
            activity.startActivityForResult(this, 1)
        }
    }
}
