/*
 * Filters the sub categories of a successful response by template language and publishes them to
 * SubCategoryViewModel, or flags a failed load. Each sub category's template list is replaced by a
 * shuffled list of up to five matching templates. Sub categories that end up empty are left out.
 */
package app.api.tasks

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import java.util.Collections

class TemplateFilterCallback(private val viewModel: SubCategoryViewModel,
                             private val languages: List<String>?) : ApiCallback<SuperResponse<List<GetSubCategoryModel>?>>() {
    override fun onSuccess(response: SuperResponse<List<GetSubCategoryModel>?>?) {
        response?.response?.let { subCategories ->
            // Keep at most five templates per sub category, in the chosen languages
            subCategories.forEach { subCategory ->
                val list = arrayListOf<SortTemplateModel>()
                subCategory.templateList?.forEach { item ->
                    if ((languages == null || languages.contains(item.language)) && list.size < 5)
                        list.add(item)
                }
                // The response objects are changed in place rather than copied.
                subCategory.templateList = list
                // Shuffling happens after the cut, so which templates are kept is fixed but their
                // order changes from call to call.
                subCategory.templateList?.let { Collections.shuffle(it) }
            }
            // Sub categories left with no templates, including those with a null list, are dropped
            // before publishing.
            viewModel.subCategories.value = subCategories.filter {
                it.templateList?.isNotEmpty() == true }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Both error paths only set loadFailed; subCategories keeps its last value.
        viewModel.loadFailed.value = true
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        viewModel.loadFailed.value = true
    }
}
