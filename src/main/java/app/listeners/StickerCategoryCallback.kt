/*
 * Opens the WhatsApp sticker screen for the sticker category that an in-app video points to. On a
 * response with a payload, it finds the first category whose id, as text, equals
 * video.whatsappStickerId. It then starts WhatsappStickerAllActivity with that category and the
 * full category list.
 */
package app.listeners

import android.content.Intent
import app.network.ApiCallback
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.InAppVideo
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class StickerCategoryCallback(
    private val video: InAppVideo,
    private val activity: DashboardActivity
) : ApiCallback<SuperResponse<java.util.ArrayList<WhatsappCategoryList>>>() {

    override fun onSuccess(response: SuperResponse<java.util.ArrayList<WhatsappCategoryList>>?) {
        if (response != null) {
            try {
                val categories = response.response as java.util.ArrayList<WhatsappCategoryList>?
                if (categories != null) {
                    // Ids are compared as strings, so id 12 matches "12" but not "012". With no
                    // match, nothing is opened.
                    val category = categories.firstOrNull { temp -> temp.id.toString() == video.whatsappStickerId }
                    if (category == null) return
                    val intent = Intent(activity, WhatsappStickerAllActivity::class.java)
                    intent.putExtra("category", category)
                    intent.putExtra("sticker_categories", categories)
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                // Exceptions while reading the list or starting the activity are printed, and no
                // screen opens.
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
