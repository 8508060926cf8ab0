/*
 * An ApiCallback that, on success, takes the response payload, converts it with
 * convertRowTextImageMetaData and passes the result to onTemplateLoaded. A null response or
 * payload, error messages and validation errors are all dropped without any call.
 */
package app.ui.adapter

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplateResponseCallback(
    private val onTemplateLoaded: (GetTemplatesModel) -> Unit
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun onSuccess(superResponse: SuperResponse<GetTemplatesModel>?) {
        if(superResponse!=null){
            var templateModel = superResponse!!.response
            if (templateModel != null) {
                var genericModel = templateModel.convertRowTextImageMetaData()
                onTemplateLoaded(genericModel)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
