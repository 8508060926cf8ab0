/*
 * Handles the reply to a sticker-category request for an advertisement. On success it finds the
 * category whose id, as text, equals the advertisement's sticker id, then opens
 * WhatsappStickerAllActivity from the fragment with that category and the whole list as extras.
 * Errors and validation failures are ignored.
 */
package app.ui

import android.content.Intent
import app.network.ApiCallback
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class AdvertisementStickerCallback(
    private val advertisement: Advertisement,
    private val fragment: NewHomeFragment
) : ApiCallback<SuperResponse<ArrayList<WhatsappCategoryList>>>() {
    override fun onSuccess(superResponse: SuperResponse<ArrayList<WhatsappCategoryList>>?) {
        if (superResponse != null) {
            // A response that is not an ArrayList fails when it is read and is only logged.
            try {
                val res = superResponse.response
                if (res != null) {
                    // Ids are compared as strings, so an id of 5 matches "5". If no category
                    // matches or the list is empty, nothing opens.
                    res.firstOrNull { it.id.toString() == advertisement.whatsappStickerId }?.let {
                        val intent = Intent(fragment.context, WhatsappStickerAllActivity::class.java)
                        intent.putExtra("category", it)
                        // The full list is passed along with the chosen category.
                        intent.putExtra("sticker_categories", res)
                        fragment.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
