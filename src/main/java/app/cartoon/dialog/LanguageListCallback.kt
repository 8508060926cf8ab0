/*
 * Receives the list of language names for TagLineSelectDialog and shows it in a horizontal
 * LanguageAdapter2, which is stored in the dialog's adapter field. Tapping a language stores it as
 * selectedLanguage and reloads tag lines for the current subcategory. It then rebinds the adapter
 * with the new language. Errors only hide the progress bar.
 */
package app.cartoon.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.LanguageAdapter2
import com.alvovan.adbanao.model.SuperResponse
import kotlinx.android.synthetic.main.dialog_tagline_select.*

class LanguageListCallback(private val dialog: TagLineSelectDialog) : ApiCallback<SuperResponse<ArrayList<String>>>(){

    override fun onSuccess(result: SuperResponse<ArrayList<String>>?) {
        dialog.run {
            // A null context means the dialog is no longer attached, so no views are touched.
            if (context != null) {
                languageRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                // The response must be non-null, because !! throws otherwise. The dialog's current
                // selectedLanguage is passed as the initial selection.
                adapter = LanguageAdapter2(result?.response!!, selectedLanguage) {
                    selectedLanguage = it
                    // selectedSubCategory must be non-null by the time a language is tapped,
                    // because !! throws otherwise.
                    loadTagLines(selectedSubCategory!!)
                    adapter?.language = it
                    // notifyDataSetChanged rebinds every item, so all of them reflect the newly
                    // set language.
                    adapter?.notifyDataSetChanged()
                }
                languageRecyclerView.adapter = adapter
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        dialog.run {
            // The safe call skips this if the view is already gone.
            progressBar?.visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        dialog.run {
            progressBar?.visibility = View.GONE
        }
    }
}
