/*
 * Stores in the owning UseLogoDialog's product field the product whose id is 15 from a successful
 * product list. If a list arrives without that id, find returns null and product becomes null.
 */
package app.ui.dialog

import app.network.ApiCallback
import com.alvovan.adbanao.model.Product
import com.alvovan.adbanao.model.SuperResponse

class PremiumProductCallback(private val owner: UseLogoDialog) : ApiCallback<SuperResponse<List<Product>>>() {

    override fun onSuccess(result: SuperResponse<List<Product>>?) {
        val response = result as SuperResponse<*>?
        response?.response?.let { list ->
           owner.product = (list as List<Product>).find { it.id == 15 }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {

    }
}
