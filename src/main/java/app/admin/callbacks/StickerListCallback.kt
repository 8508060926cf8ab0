/*
 * Receives the sticker category list for AdminWhatsappStickerActivity. It moves the category
 * matching the stored user's sub industry to the front and makes the first category the
 * categoryFilter. It then requests sticker page 1 and appends the categories to the activity's
 * categories list. Failure overrides only hide the loading animation.
 */
package app.admin.callbacks

import android.view.View
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

class StickerListCallback(private val activity: AdminWhatsappStickerActivity) : ApiCallback<SuperResponse<ArrayList<WhatsappCategoryList>>>() {
    override fun onSuccess(response: SuperResponse<ArrayList<WhatsappCategoryList>>?) {
        val superResponse = response as SuperResponse<ArrayList<WhatsappCategoryList>>?
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (superResponse != null) {
            val stickerData = superResponse.response as ArrayList<WhatsappCategoryList>?
            if (stickerData != null) {
                // Move the category of the user's own sub industry to the front
                val index = stickerData.indexOfFirst {
                    // The stored "UserData" JSON is parsed again inside the lambda, once for each
                    // element tested, until a match is found.
                    val userData = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                    it.subIndustryId == userData.subIndustryId
                }
                // Index -1 (no match) and 0 (already first) both leave the order unchanged. For
                // example, with a match at 2 in [A, B, C, D], the result is [C, A, B, D].
                if (index > 0) {
                    val item = stickerData[index]
                    stickerData.remove(item)
                    stickerData.add(0, item)
                }

                // When there is at least one category, the first one becomes the selected category.
                if (stickerData.isNotEmpty()) activity.categoryFilter = stickerData[0].id.toString()
                // This runs even when no categories came back, in which case categoryFilter keeps
                // its previous value. The page is requested before the categories are added below.
                activity.loadPage(1, activity.activate)
                // The categories are appended, so earlier entries in activity.categories remain.
                activity.categories.addAll(stickerData)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
