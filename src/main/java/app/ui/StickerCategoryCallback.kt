/*
 * Turns a list of sticker categories from the API into a launch of the sticker screen,
 * preselecting the category the advertisement points to. Error replies are ignored.
 */
package app.ui

import android.content.Intent
import app.network.ApiCallback
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class StickerCategoryCallback(private val advertisement: Advertisement, private val fragment: CarouselFragment)
    : ApiCallback<SuperResponse<ArrayList<WhatsappCategoryList>>>() {

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun onSuccess(superResponse: SuperResponse<ArrayList<WhatsappCategoryList>>?) {
        if (superResponse != null) {
            try {
                val response = superResponse.response ?: return
                // Ids are compared as strings, so id 12 matches "12" but not "012". The first
                // match wins, and with no match nothing opens.
                val selectedCategory = response.find { it.id.toString() == advertisement.whatsappStickerId } ?: return
                val intent = Intent(fragment.context, WhatsappStickerAllActivity::class.java)
                intent.putExtra(
                    "category",
                    selectedCategory
                )
                // The whole list travels with the chosen category. Any exception while building or
                // starting the intent is only printed.
                intent.putExtra("sticker_categories", response)
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
