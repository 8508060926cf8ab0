/*
 * Handles a single-template response for MyPosterFragment3. Every callback hides the poster
 * loader. On success, a non-null template is run through convertRowTextImageMetaData and the
 * converted model is handed to the onTemplateLoaded lambda.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplateCallback3(
    private val posterFragment: MyPosterFragment3,
    private val onTemplateLoaded: (GetTemplatesModel) -> Unit
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {

    override fun onSuccess(result: SuperResponse<GetTemplatesModel>?) {
        val resp = result as SuperResponse<*>?
        posterFragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE

        // A null result or a null response body only hides the loader; in that case the lambda is
        // never called.
        resp?.response?.let {
            val model = it as GetTemplatesModel
            model.let { data ->
                onTemplateLoaded(convertRowTextImageMetaData(data))
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        posterFragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
    }

    override fun validationError(validationErrors: Map<*, *>) {
        posterFragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
    }
}
