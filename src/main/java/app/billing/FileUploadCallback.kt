package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

/**
 * Reply to the logged use of an animated (Lottie) layout (TemplateLoadListener). An accepted use
 * takes the layout's credits from the cached plan and reports (true, message); a refused or failed
 * one takes nothing and reports (false, message).
 */
class FileUploadCallback(
    private val creditManager: CreditManager,
    private val cost: Int,
    private val doneCallback: (Any?, Any?) -> Unit
) : ApiCallback<SuperResponse<List<String>>>() {

    override fun onSuccess(data: SuperResponse<List<String>>?) {
        if (data?.isStatus == true) {
            creditManager.deductCredit(cost)
            doneCallback(true, data.message)
        } else {
            doneCallback(false, data?.message)
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        doneCallback(false, validationErrorResponse["message"]?.toString())
    }

    override fun showErrorMessage(errorMessage: String) {
        doneCallback(false, errorMessage)
    }
}
