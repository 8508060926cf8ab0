/*
 * After a successful industry change, logs the industry and sub-industry and stores the brand
 * details given to the constructor as the saved user data and profile type.
 */
package app.listeners

import android.os.Bundle
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import app.glide.isContentCreatorUser
import app.glide.logIndustry
import app.network.ApiCallback
import app.util.saveString

class IndustryChangeCallback(
    private val activity: SearchActivity,
    val brandDetails: UploadBrandDetailsModel
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {
    override fun onSuccess(result: SuperResponse<UploadBrandDetailsModel>?) {
        result as SuperResponse<UploadBrandDetailsModel>?
        logIndustry(
            activity,
            industry = brandDetails.profile_type,
            subIndustry = brandDetails.subIndustryName
        )
        // The search-screen analytics event is skipped for content creator users.
        if (!isContentCreatorUser()) {
            FirebaseAnalytics.getInstance(activity).logEvent("search_industry_change", Bundle())
        }
        // The server result is not read; the locally built brandDetails becomes the saved
        // "UserData" JSON, so later reads such as frame analytics see the new industry.
        saveString("UserData", Gson().toJson(brandDetails))
        saveString("ProfileType", brandDetails.profile_type)
    }

    override fun showErrorMessage(errorMessage: String) {

    }
    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
