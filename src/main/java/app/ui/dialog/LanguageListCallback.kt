/*
 * Handles the reply to a template-language request for PreferLanguageDialog. On success it hides
 * the loader and shows the list layout. It then binds the languages whose status is "Active" to a
 * LanguagePreferenceAdapter, which also gets the languages passed in the dialog's arguments. The
 * error and validation callbacks only hide the loader, so the list stays hidden.
 */
package app.ui.dialog

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.LanguagePreferenceAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateLanguage

class LanguageListCallback(private val fragment: PreferLanguageDialog) : ApiCallback<SuperResponse<List<TemplateLanguage>>>() {
    override fun onSuccess(data: SuperResponse<List<TemplateLanguage>>?) {
        val responseData = data as SuperResponse<*>?

        if (fragment.context != null) {
            fragment.loadingAnimation?.visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.linearLayoutView).visibility = View.VISIBLE
            val staticData = ArrayList<String>()
            // Both argument reads use !!, so the dialog must have arguments. A missing
            // "selected_languages" list leaves staticData empty.
            val selectedLanguage = fragment.arguments!!.getStringArrayList("selected_languages")
            val showOnlyEnglishSelected = fragment.arguments!!.getBoolean("show_only_english_selected", false)

            Log.e("imagePreviewLanguage", "language list old $selectedLanguage $showOnlyEnglishSelected")
            // The response and its list are force-unwrapped, so a null body or list throws here.
            // An empty list just binds an empty adapter.
            val filteredList = (responseData!!.response as List<TemplateLanguage>?)!!.filter{
                it.getStatus() == "Active"
               }
            selectedLanguage?.let {
                staticData.addAll(selectedLanguage)
            }
            fragment.languageAdapter = LanguagePreferenceAdapter(filteredList, staticData,showOnlyEnglishSelected)
            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = fragment.languageAdapter
        }
    }


    override fun showErrorMessage(errorMessage: String) {
        fragment.loadingAnimation?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.loadingAnimation?.visibility = View.GONE
    }
}
