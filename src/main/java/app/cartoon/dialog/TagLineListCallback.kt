/*
 * Fills TagLineSelectDialog's list with the tag lines returned by the API. Tapping a tag line
 * passes it, together with the dialog's selectedLanguage at that moment, to the dialog's listener
 * and then dismisses the dialog. Every path first checks that the dialog still has a context and
 * then hides the progress bar. Empty results and failures show a long Toast.
 */
package app.cartoon.dialog

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TaglineAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TextShuffleModel
import kotlinx.android.synthetic.main.dialog_tagline_select.*

class TagLineListCallback(private val dialog: TagLineSelectDialog) : ApiCallback<SuperResponse<List<TextShuffleModel>>>(){

    override fun onSuccess(result: SuperResponse<List<TextShuffleModel>>?) {
        dialog.run {
            if(context!=null) {
                try {
                    // The progress bar is hidden before the result is checked, so it also goes
                    // away when nothing was returned.
                    progressBar.visibility = View.GONE
                    val templates = result?.response
                    // A null list and an empty list both lead to the "Data not found" toast.
                    if (!templates.isNullOrEmpty()) {
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        recyclerView.adapter = TaglineAdapter(templates){ tagLine ->
                            listener?.onTagLineSelected(tagLine, selectedLanguage)
                            // The dialog is dismissed only after the listener has been notified.
                            dismiss()
                        }
                    } else {
                        Toast.makeText(context, "Data not found", Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    // The server's errorMessage is not shown. The user sees a fixed text instead.
    override fun showErrorMessage(errorMessage: String) {
        dialog.run {
            if(context!=null) {
                try {
                    progressBar.visibility = View.GONE
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                }
            }
        }
    }

    // Validation failures get the same fixed toast.
    override fun validationError(validationErrorResponse: Map<*, *>) {
        dialog.run {
            if(context!=null) {
                try {
                    progressBar.visibility = View.GONE
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                }
            }
        }
    }
}
