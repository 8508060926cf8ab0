package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplateLoadCallback2(val parentFragment: MyPosterFragment2,val callback: (GetTemplatesModel)-> Unit) : ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun onSuccess(response: SuperResponse<GetTemplatesModel>?) {
        // The loader is hidden before the response is checked, so a null or empty body still
        // clears it. Without the fragment's view nothing is done.
        val view = parentFragment.view ?: return
        view.findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
        response?.let {
            (it.response as GetTemplatesModel?)?.let{ responseModel ->
                callback(responseModel.convertRowTextImageMetaData())
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Every outcome hides the loader, when the fragment's view still exists.
        parentFragment.view?.findViewById<RelativeLayout>(R.id.myPosterLoader)?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        parentFragment.view?.findViewById<RelativeLayout>(R.id.myPosterLoader)?.visibility = View.GONE
    }
}
