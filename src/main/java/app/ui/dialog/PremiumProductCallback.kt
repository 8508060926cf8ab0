package app.ui.dialog

import app.network.ApiCallback
import com.alvovan.adbanao.model.Product
import com.alvovan.adbanao.model.SuperResponse

/**
 * Stores product 15 from the list in owner.product.
 */
class PremiumProductCallback(private val owner: LogoDialog) : ApiCallback() {

    override fun onSuccess(result: Any?) {
        val response = result as SuperResponse<*>?
        response?.response?.let { list ->
           owner.product = (list as List<Product>).find { it.id == 15 }
        }
    }

    override fun validationError(validationErrorResponse: MutableMap<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {

    }
}
