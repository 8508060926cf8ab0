/*
 * Splits one template list into a list per requested sub-category and stores each in a
 * SortTemplateRepo cache, then signals completion. byIndustry picks which template field is
 * matched and which cache is written. onComplete runs after success, error message or validation
 * error alike, so a caller waiting on it resumes whatever the outcome.
 */
package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import java.util.ArrayList

internal class SubCategoryCacheCallback(
    private val onComplete: () -> Unit,
    private val subCategories: List<String?>,
    private val byIndustry: Boolean
) : ApiCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        ((result as SuperResponse<*>?)?.response as List<SortTemplateModel>?)
            ?.let { list ->
                subCategories.forEach { category ->
                    ArrayList<SortTemplateModel>().apply {
                        if (byIndustry) {
                            // A category with no matches still gets an empty list, which replaces
                            // any earlier cache entry. Entries in subCategories must be non-null
                            // here.
                            list.filter { it.industrySubCategory == category }
                                .forEach { add(it) }
                            SortTemplateRepo.cacheByCategoryAlt[category!!] = this
                        } else {
                            list.filter { it.subCategoryId == category }
                                .forEach { add(it) }
                            SortTemplateRepo.cacheByCategory[category!!] = this
                        }
                    }
                }
            }
        // onComplete runs even when the result held no list.
        onComplete()
    }

    override fun showErrorMessage(errorMessage: String) = onComplete()
    override fun validationError(validationErrorResponse: Map<*, *>) = onComplete()
}
