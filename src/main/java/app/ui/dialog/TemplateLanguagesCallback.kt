/*
 * Fills the language dialog's list from the server reply. It picks which languages start selected,
 * builds the adapter, stores it on the dialog and attaches it to a three-column grid. Error
 * replies only hide the loading animation.
 */
package app.ui.dialog

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.LanguagePreferenceAdapter
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateLanguage

/**
 * Shows the template languages in the language dialog, with the user's saved languages selected
 * (English when none are saved).
 */
class TemplateLanguagesCallback(private val dialog: LanguagePreferenceDialog) :
    ApiCallback<SuperResponse<List<TemplateLanguage>>>() {
    override fun onSuccess(data: SuperResponse<List<TemplateLanguage>>?) {
        // A reply that arrives once the dialog has no view is dropped, and the loading animation
        // stays as it is.
        val view = dialog.view ?: return
        dialog.loadingAnimationView?.visibility = View.GONE
        val languages = data?.response ?: return
        val selected = ArrayList<String>()
        val saved = dialog.getUserDetails().templatePreferLanguageList
        // The show_only_english_selected argument overrides the saved list: when it is set, only
        // English starts selected even if languages are saved.
        if (saved.isNullOrEmpty() || dialog.requireArguments().getBoolean("show_only_english_selected")) {
            selected.add("English")
        } else {
            selected.addAll(saved)
        }
        val adapter = LanguagePreferenceAdapter(
            languages, selected,
            dialog.requireArguments().getBoolean("show_only_english_selected")
        )
        dialog.languageAdapter = adapter
        val recyclerView = view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView)
        // With three columns, eleven languages fill four rows.
        recyclerView.layoutManager = GridLayoutManager(dialog.requireContext(), 3)
        recyclerView.adapter = adapter
    }

    override fun showErrorMessage(errorMessage: String) {
        dialog.loadingAnimationView?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        dialog.loadingAnimationView?.visibility = View.GONE
    }
}
