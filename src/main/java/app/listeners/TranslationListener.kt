/*
 * Closes the progress dialog when a list translation ends. On success it also marks the edit
 * screen as translated and applies the results to the original texts. Exceptions in either path
 * are swallowed.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import app.util.ListResultListener
import com.alvovan.adbanao.activities.EditActivity

class TranslationListener(private val activity: EditActivity, private val dialog: ProgressDialog2, private val texts: ArrayList<String>) : ListResultListener {
    override fun onError(error: String) {
        try {
            dialog.dismiss()
        } catch (_: Exception) {

        }
    }

    override fun onListLoaded(translatedStrings: List<String>) {
        try {
            activity.translated = true
            dialog.dismiss()
            EditActivity.applyTranslatedTexts(activity,texts,translatedStrings)
        }catch (_: Exception){

        }
    }
}
