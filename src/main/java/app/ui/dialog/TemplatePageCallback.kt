/*
 * Handles one page of template results for LogoSampleFragment. On success it converts the
 * templates and appends them to the fragment's list, updates totalPages, hides the loader and
 * refreshes the adapter. Errors and validation failures share one path that hides the loader and
 * shows a try-again snackbar. Each handler returns early once the fragment has no context, and it
 * logs any exception.
 */
package app.ui.dialog

import android.view.View
import android.widget.LinearLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.airbnb.lottie.LottieAnimationView

class TemplatePageCallback(private val dialog: LogoSampleFragment, private val page : Int) : ApiCallback<SuperResponse<List<GetTemplatesModel>>>() {

    override fun onSuccess(result: SuperResponse<List<GetTemplatesModel>>?) {

        try {
            if (dialog.context == null) return
            result?.let { response ->
                response.response?.let { templates ->
                    dialog.totalPages = if (templates.size >= 16) page + 1 else page
                    // Metadata is converted for every template before the list is appended and the
                    // adapter notified.
                    templates.forEach {
                        it.convertRowTextImageMetaData()
                    }
                    dialog.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
                    dialog.templates.addAll(templates)
                    dialog.adapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (dialog.context == null) return
        try {
            dialog.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            val rootView = dialog.requireView().findViewById<LinearLayout>(R.id.rootView)
            rootView.showSnackbar(dialog.getString(com.adbanao.R.string.try_again))
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Validation failures reuse the error path, which ignores the message text.
        showErrorMessage("")
    }
}
