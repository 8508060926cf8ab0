/*
 * Shows the server's template languages in SubCategoryAdminActivity. When the launching intent has
 * no template and no slide_show_create flag, the languages appear only as a two-column grid and
 * the language spinner is hidden. Otherwise the recycler view gets the same adapter and the names
 * also fill the posterLanguageAdapter spinner. In that case, an intent-supplied language is
 * selected later by LanguageSpinnerSelectRunnable. Failures are ignored.
 */
package app.admin.callbacks

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.LanguagePreferenceAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateLanguage
import fr.ganfra.materialspinner.MaterialSpinner

class SubCategoryTemplatesCallback(private val activity: SubCategoryAdminActivity) : ApiCallback<SuperResponse<List<TemplateLanguage>>>() {
    override fun onSuccess(response: SuperResponse<List<TemplateLanguage>>?) {
        val templateLanguages = response?.response
        // A null response or payload leaves both views untouched.
        templateLanguages?.let {
            val intentTemplate = activity.intent.getParcelableExtra<GetTemplatesModel>("template")
            Log.e("SubCategoryActivity", "is template null and ${intentTemplate == null} ${activity.intent.getBooleanExtra("slide_show_create",false)}")
            if (intentTemplate == null && !activity.intent.getBooleanExtra("slide_show_create",false)) {
                activity.findViewById<RecyclerView>(R.id.languageRecyclerView).visibility = View.VISIBLE
                activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).visibility = View.GONE
                // The grid layout manager is set only in this branch; the other branch keeps
                // whatever manager the recycler view already has.
                activity.findViewById<RecyclerView>(R.id.languageRecyclerView).layoutManager = GridLayoutManager(activity,2)
                activity.findViewById<RecyclerView>(R.id.languageRecyclerView).adapter =
                    LanguagePreferenceAdapter(
                        it,
                        activity.languages,
                        false
                    )
            } else {
                activity.findViewById<RecyclerView>(R.id.languageRecyclerView).adapter =
                    LanguagePreferenceAdapter(
                        it,
                        activity.languages,
                        false
                    )
                // Names keep the server's order, so an index in languages matches the spinner's
                // item at that position; this list is what the runnable receives.
                val languages = it.map { language -> language.getLanguage() }.toList()
                val adapter = ArrayAdapter(
                    activity,
                    com.adbanao.R.layout.adapter_subcategory_admin,
                    languages
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).adapter = adapter
                val language = activity.intent.getStringExtra("language")
                if (language != null) {
                    // The selection is posted on the spinner to run 500 ms later rather than
                    // applied right after the adapter is set.
                    activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).postDelayed(
                        LanguageSpinnerSelectRunnable(
                            languages,
                            language,
                            activity
                        ), 500
                    )
                }
            }
        }

    }

    /**
     * Both failure paths show nothing and leave the language views as they were.
     */
    override fun showErrorMessage(errorMessage: String) {
        
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        
    }
}
