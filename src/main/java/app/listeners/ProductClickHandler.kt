/*
 * Click callback for the product list: each tapped product is passed as the "product" extra to a
 * newly started details screen.
 */
package app.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.ProductDetailsActivity
import com.alvovan.adbanao.activities.ProductListActivity

class ProductClickHandler(
    private val activity: ProductListActivity
) : (com.alvovan.adbanao.model.Product) -> Unit {
    
    override fun invoke(product: com.alvovan.adbanao.model.Product) {
        val intent = Intent(activity, ProductDetailsActivity::class.java)
        intent.putExtra("product", product)
        activity.startActivity(intent)
    }
}
