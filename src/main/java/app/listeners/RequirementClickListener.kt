/*
 * When the purchase success dialog is confirmed, opens the requirement info screen with the
 * selected product's id as a string.
 */
package app.listeners

import android.content.Intent
import app.ui.dialog.PurchaseSuccessDialog
import com.alvovan.adbanao.activities.ProductDetailsActivity
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity

class RequirementClickListener(
    val activity: ProductDetailsActivity
) : PurchaseSuccessDialog.PurchaseSuccessListener {
    override fun onOkClick() {
        Intent(activity, ProductRequirementInfoActivity::class.java).run {
            putExtra("plan_id", activity.selectedProduct.id.toString())
            activity.startActivity(this)
            // Finishing removes the details screen, so going back does not return to it.
            activity.finish()
        }
    }
}
