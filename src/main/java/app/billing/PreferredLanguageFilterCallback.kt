/*
 * Turns a raw template list into a filtered PaginatedResponse using brand details and a language
 * list supplied by the caller. The languages holder is read only when the response arrives, so any
 * element the caller sets before then is the one applied. Message and status are copied as they
 * are, and errors pass straight to the delegate.
 */
package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import kotlin.jvm.internal.Ref
import java.util.ArrayList

internal class PreferredLanguageFilterCallback(
    private val delegate: ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>,
    private val page: Int,
    private val skipSubIndustry: Boolean,
    private val brandDetails: UploadBrandDetailsModel,
    private val languages: Ref.ObjectRef<MutableList<String?>?>
) : ApiCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        val model = result as SuperResponse<*>?
        val or = SuperResponse<PaginatedResponse<SortTemplateModel>>()
        or.message = model?.message
        or.isStatus = model?.isStatus ?: false
        (model?.response as List<SortTemplateModel>?)?.let { templates ->
            PaginatedResponse<SortTemplateModel>().apply {
                // The threshold uses the unfiltered size. So page 2 with 32 raw items gives
                // lastPage 3 even if filtering leaves only 5.
                lastPage = if (templates.size >= 32) page + 1 else page
                val cur = ArrayList<SortTemplateModel>()
                templates.forEach {
                    // skipSubIndustry bypasses the sub-industry test. A null languages element
                    // accepts every language. subIndustryType is split on commas without trimming,
                    // so entries must match the brand's id exactly.
                    if ((skipSubIndustry || it.isSubIndustryAll == "true" || (it.subIndustryType?.split(",")
                            ?.contains(brandDetails.subIndustryId) == true)) && (languages.element == null || languages.element!!.contains(
                            it.language
                        ))
                    ) {
                        cur.add(it)
                    }
                }
                // data holds only the survivors, never the raw list.
                data = cur
                or.response = this
            }
        }
        delegate.onSuccess(or)
    }

    override fun showErrorMessage(errorMessage: String) = delegate.showErrorMessage(errorMessage)
    override fun validationError(validationErrorResponse: Map<*, *>) =
        delegate.validationError(validationErrorResponse)
}
