/*
 * Shows the server's template languages in one of two widgets, chosen from the launching intent. A
 * new template that is not a slide show gets a two-column grid of LanguagePreferenceAdapter items
 * that share the activity's selectedLanguages. An existing template or a slide show gets a
 * MaterialSpinner of language names instead. In the spinner case, a "language" extra is matched
 * after a delay to preselect an entry. Errors and validation failures change nothing on screen.
 */
package app.contentcreator.listeners

import android.R.layout.simple_spinner_dropdown_item
import android.view.View
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.LanguagePreferenceAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateLanguage
import fr.ganfra.materialspinner.MaterialSpinner

class LanguageListCallback(private val activity: PartnerCcTemplatePrerequisiteActivity) :
    ApiCallback<SuperResponse<List<TemplateLanguage>>>() {

    override fun onSuccess(mSuccessResponse: SuperResponse<List<TemplateLanguage>>?) {


        // The names are pulled out once, so the spinner adapter and the later match loop work on
        // the same list. A null response leaves this list null.
        val languages =
            mSuccessResponse?.response?.map { it.getLanguage() }
                ?.toMutableList()

        // The grid path is taken only when there is no "template" parcelable and
        // "slide_show_create" is false or absent.
        if (activity.intent.getParcelableExtra<GetTemplatesModel>("template") == null && !activity.intent.getBooleanExtra(
                "slide_show_create",
                false
            )
        ) {
            activity.findViewById<RecyclerView>(R.id.languageRecyclerView).visibility =
                View.VISIBLE
            activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).visibility =
                View.GONE
            activity.findViewById<RecyclerView>(R.id.languageRecyclerView).layoutManager =
                GridLayoutManager(activity, 2)
            // This path asserts with !! that the response list is non-null, so it expects a
            // response body that carries a list.
            activity.findViewById<RecyclerView>(R.id.languageRecyclerView).adapter =
                LanguagePreferenceAdapter(
                    (mSuccessResponse?.response)!!,
                    activity.selectedLanguages,
                    false
                )
        } else {
            activity.findViewById<RecyclerView>(R.id.languageRecyclerView).visibility = View.GONE
            activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).visibility =
                View.VISIBLE
            // A null name list leaves the spinner visible but with no adapter.
            if (languages != null) {
                ArrayAdapter(
                    activity,
                    com.adbanao.R.layout.adapter_subcategory_admin,
                    languages
                ).also { languageAdapter ->
                    // Specify the layout to use when the list of choices appears
                    languageAdapter.setDropDownViewResource(simple_spinner_dropdown_item)
                    // Apply the adapter to the spinner
                    activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).adapter =
                        languageAdapter
                    // The match is posted to run 500 ms later; a missing "language" extra skips
                    // preselection entirely.
                    activity.intent.getStringExtra("language")?.let {
                        activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter)
                            .postDelayed({
                                // Matching ignores case, and the selected position is the list
                                // index plus one. For example, an extra "hindi" checked against
                                // ["English", "Hindi"] selects 2. If several names match, the last
                                // one in the loop wins.
                                languages.forEach { language ->
                                    if (language.equals(
                                            it,
                                            ignoreCase = true
                                        )
                                    ) {
                                        activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter)
                                            .setSelection(
                                                languages.indexOf(language) + 1
                                            )
                                    }

                                }
                            }, 500)
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
