/*
 * On success, looks up the sticker category whose id, as a string, equals the advertisement's
 * whatsappStickerId. A match opens WhatsappStickerAllActivity with that category and the full
 * list, then closes the ad dialog. No match or a null response does nothing, and the dialog stays
 * open. Error and validation results are ignored.
 */
package app.ui.dialog

import android.content.Intent
import app.network.ApiCallback
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class StickerCategoryCallback2(
    private val advertisement: Advertisement,
    private val dialog: AdvertisementDialogFragment
) : ApiCallback<SuperResponse<ArrayList<WhatsappCategoryList>>>() {

    override fun onSuccess(apiResponse: SuperResponse<ArrayList<WhatsappCategoryList>>?) {

        //whatsapp sticker

        try {
            val result = apiResponse?.response
            result?.let {
                val matchedCategory =
                    it.find { category -> category.id.toString() == advertisement.whatsappStickerId }
                        ?: return

                val intent = Intent(dialog.context, WhatsappStickerAllActivity::class.java)
                intent.putExtra("category", matchedCategory)
                intent.putExtra("sticker_categories", it)
                dialog.startActivity(intent)
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
