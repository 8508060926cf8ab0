/*
 * Turns a raw template list into a PaginatedResponse, keeping only templates for the stored
 * brand's sub-industry and preferred languages. It reads the brand details from the "UserData"
 * value when the response arrives, not from the caller. Message and status are copied unchanged,
 * and errors pass straight to the delegate.
 */
package app.billing

import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

internal class SubIndustryFilterCallback(
    private val delegate: ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>,
    private val page: Int
) : ApiCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        val model = result as SuperResponse<*>?
        val or = SuperResponse<PaginatedResponse<SortTemplateModel>>()
        or.message = model?.message
        or.isStatus = model?.isStatus ?: false
        (model?.response as List<SortTemplateModel>?)?.let { templates ->
            val brandDetails = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            // A null list or a single empty entry disables the language filter. Any other list
            // must contain the template's language exactly.
            val preferred = brandDetails.templatePreferLanguageList
            // A single empty entry means no language preference
            val languages =
                if (preferred != null && preferred.size == 1 && preferred.first().isEmpty()) null else preferred

            PaginatedResponse<SortTemplateModel>().apply {
                // The page test uses the raw size before filtering, so a page can hold fewer than
                // 32 items and still advance lastPage.
                lastPage = if (templates.size >= 32) page + 1 else page
                val cur = ArrayList<SortTemplateModel>()
                templates.forEach {
                    // Example: brand sub-industry "7" keeps a template typed "3,7", "true" for
                    // all, or typed "7"; it drops "3, 7" because the split entry is " 7".
                    if ((it.isSubIndustryAll == "true" || it.subIndustryType?.split(",")
                            ?.contains(brandDetails.subIndustryId) == true) && (languages == null || languages.contains(
                            it.language
                        ))
                    ) {
                        cur.add(it)
                    }
                }
                data = cur
                or.response = this
            }
        }
        // The delegate is called even when no list arrived.
        delegate.onSuccess(or)
    }

    override fun showErrorMessage(errorMessage: String) = delegate.showErrorMessage(errorMessage)
    override fun validationError(validationErrorResponse: Map<*, *>) =
        delegate.validationError(validationErrorResponse)
}
