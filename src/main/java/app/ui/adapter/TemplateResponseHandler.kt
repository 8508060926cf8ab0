/*
 * On success, this ApiCallback unwraps the response payload, converts it with
 * convertRowTextImageMetaData and hands the result to onTemplateLoaded. A null response or
 * payload, error messages and validation errors produce no call at all.
 */
package app.ui.adapter

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplateResponseHandler(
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
