package app.ui.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.LanguagePreferenceAdapter
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateLanguage

/**
 * Lists the template languages in TemplateLanguageFragment with nothing selected, so its save
 * falls back to "en" until the user picks; any reply hides the loading animation.
 */
class TemplateLanguageCallback(private val fragment: TemplateLanguageFragment) :
    ApiCallback<SuperResponse<List<TemplateLanguage>>>() {
    override fun onSuccess(data: SuperResponse<List<TemplateLanguage>>?) {
        val view = fragment.view ?: return
        fragment.loadingAnimation.visibility = View.GONE
        val languages = data?.response ?: return
        val adapter = LanguagePreferenceAdapter(languages, ArrayList(), false)
        fragment.languageAdapter = adapter
        view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView).adapter = adapter
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.view != null) fragment.loadingAnimation.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.view != null) fragment.loadingAnimation.visibility = View.GONE
    }
}
