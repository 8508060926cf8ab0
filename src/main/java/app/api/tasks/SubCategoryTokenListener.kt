/*
 * Parses the profile stored under "UserData" with Gson on every usable token, not once, so the
 * latest stored profile decides both ids. Only after that does it queue the crafted templates
 * request.
 */
package app.api.tasks

import app.network.ApiClient
import app.util.getStringValue
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson
import retrofit2.Callback

/**
 * Once the ID token is ready, loads the templates crafted for the user's industry and
 * sub-industry; TemplateFilterCallback keeps those in the user's template languages.
 */
class SubCategoryTokenListener(private val viewModel: SubCategoryViewModel) : OnCompleteListener<GetTokenResult> {
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<GetTokenResult>) {
        // A failed task or a missing token ends here with no request and no callback.
        val token = if (task.isSuccessful) task.result?.token else null
        if (task.isSuccessful && token != null) {
            // When Gson yields null, profile_type and subIndustryId are sent as empty strings and
            // TemplateFilterCallback gets a null language list.
            val profile = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            // The call gets the profile's profile_type and subIndustryId, each replaced by an
            // empty string when null.
            ApiClient.getApiService().getSpeciallyCraftedTemplates(
                token, profile?.profile_type ?: "", profile?.subIndustryId ?: ""
            ).enqueue(TemplateFilterCallback(viewModel, profile?.templatePreferLanguageList) as Callback<SuperResponse<List<GetSubCategoryModel>>>)
        }
    }
}
