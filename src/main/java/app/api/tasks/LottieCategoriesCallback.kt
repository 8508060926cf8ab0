/*
 * Receives Lottie video categories and publishes them to LottieVideosViewModel, reordered so that
 * categories matching the user's sub-industry come first. The profile is read from the stored
 * UserData string. If it is missing or unreadable, the categories keep the response order. Errors
 * are ignored.
 */
package app.api.tasks

import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

class LottieCategoriesCallback(private val viewModel: LottieVideosViewModel) : ApiCallback<SuperResponse<MutableList<LottieVideosLayoutCategories>?>>() {
    override fun onSuccess(response: SuperResponse<MutableList<LottieVideosLayoutCategories>?>?) {
        response?.response?.let { list ->
            viewModel.categories.value = mutableListOf<LottieVideosLayoutCategories>().apply {
                val priorityIndexes = mutableListOf<Int>()
                // Gson yields null for null input and the catch turns parse failures into null;
                // either way no category is prioritised.
                val myProfile = try {
                    Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                } catch (e: Exception) {
                    null
                }
                // Categories of the user's sub-industry are put first
                myProfile?.let {
                    // Collects positions, not items, so matching categories keep their relative
                    // order from the response.
                    list.forEachIndexed { index, category ->
                        if (category.subIndustryId == it.subIndustryId)
                            priorityIndexes.add(index)
                    }
                }
                // Working copy from which the prioritised categories are removed, leaving the rest
                // in response order.
                val remaining = mutableListOf<LottieVideosLayoutCategories>().apply { addAll(list) }
                if (priorityIndexes.isEmpty())
                    addAll(list)
                else {
                    priorityIndexes.forEach {
                        add(list[it])
                        // remove drops the first element equal to it. For example, with [A(1),
                        // B(2), C(1)] and sub-industry 1, the result is [A, C, B].
                        remaining.remove(list[it])
                    }
                    addAll(remaining)
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
