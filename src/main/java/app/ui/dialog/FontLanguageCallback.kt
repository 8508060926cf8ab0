/*
 * Fills FontSelectDialog's horizontal language list when the language request succeeds. The list
 * opens with a built-in Common entry and then adds only the returned languages whose status is
 * Active. Each entry's selection goes to a TemplateLanguageHandler for the same dialog. The error
 * and validation callbacks do nothing.
 */
package app.ui.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.LanguageAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateLanguage

internal class FontLanguageCallback(private val fragment: FontSelectDialog) : ApiCallback<SuperResponse<List<TemplateLanguage>>>() {
    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

    override fun onSuccess(response: SuperResponse<List<TemplateLanguage>>?) {
        if (fragment.context != null) {
            try {
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerFontLanguage).layoutManager =
                    LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)

                // Add default "Common" item
                val languageList = ArrayList<TemplateLanguage>()
                // Common uses id -1 and always comes first; for example, a response of [A Active,
                // B Inactive] shows [Common, A].
                languageList.add(
                    TemplateLanguage(
                        -1,
                        "Common", // Display name for the default language
                        null,
                        "Active" // Always active
                    )
                )

                // A null response or payload throws here and the catch logs it, leaving the
                // recycler without an adapter.
                languageList.addAll(response?.response!!.filter { it.getStatus() == "Active" })

                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerFontLanguage).adapter =
                    LanguageAdapter(languageList, TemplateLanguageHandler(fragment))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
