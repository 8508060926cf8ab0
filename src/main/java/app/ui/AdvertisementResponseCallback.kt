package app.ui

import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import android.content.Intent
import app.network.ApiCallback

/**
 * Callback for advertisement API responses
 */
internal class AdvertisementResponseCallback(
    private val advertisement: Advertisement,
    private val fragment: HomeFragment
) : ApiCallback<SuperResponse<ArrayList<WhatsappCategoryList>>>() {

    /**
     * Validation and error responses are ignored, so no message is shown.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun showErrorMessage(errorMessage: String) {}

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(responseObject: SuperResponse<ArrayList<WhatsappCategoryList>>?) {
        responseObject?.let {
            // Element types are not checked when the list is read. A wrong element type only fails inside
            // firstOrNull, and that exception is caught and printed here.
            try {
                val whatsappCategoryObject =
                    responseObject.response
                whatsappCategoryObject?.let {
                    // Find the matching category for this advertisement
                    val whatsappCategoryList =
                        whatsappCategoryObject.firstOrNull { item ->
                            item.id.toString() == advertisement.whatsappStickerId }
                    // No activity starts when no category's id, compared as a string, equals
                    // advertisement.whatsappStickerId.
                    whatsappCategoryList?.let { category ->
                        val intent = Intent(fragment.context, WhatsappStickerAllActivity::class.java)
                        intent.putExtra("category", category)
                        // The whole list is sent along with the matched category.
                        intent.putExtra("sticker_categories", whatsappCategoryObject)
                        fragment.startActivity(
                            intent
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
