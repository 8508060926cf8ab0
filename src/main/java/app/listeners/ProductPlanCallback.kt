/*
 * From the product list the API returns, finds the product whose planId equals the activity's
 * "plan_id" intent extra and saves that product's id through the activity. Validation and error
 * replies are ignored.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity
import com.alvovan.adbanao.model.MyPurchaseProductInfo
import com.alvovan.adbanao.model.SuperResponse

class ProductPlanCallback(private val activity: ProductRequirementInfoActivity) : ApiCallback<SuperResponse<List<MyPurchaseProductInfo?>?>>() {

    override fun onSuccess(result: SuperResponse<List<MyPurchaseProductInfo?>?>?) {
        val responseModel = result as SuperResponse<List<MyPurchaseProductInfo?>?>?
        val intent = activity.intent
        val plan_id: String? = intent.getStringExtra("plan_id")
        // Picks the product whose planId matches the "plan_id" extra. Nothing is
        // saved if none matches.
        responseModel?.response?.let {
            val productList = it as List<MyPurchaseProductInfo>
            // A missing "plan_id" extra is null, so it matches only a product whose planId is also
            // null. When plan ids repeat, the first product in list order wins.
            val productPlanInfo = productList.firstOrNull { it.planId == plan_id } ?: return@let
            activity.saveProductInfo(productPlanInfo.id)
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }
}
