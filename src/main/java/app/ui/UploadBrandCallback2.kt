/*
 * Handles the reply to uploading brand details from a BusinessPrefDialog. If the reply carries a
 * non-null response, the submitted model is saved as "UserData" JSON. The dialog's listener is
 * then told through onSave, and the dialog is dismissed.
 */
package app.ui

import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

class UploadBrandCallback2(
    private val dialog: BusinessPrefDialog,
    private val model: UploadBrandDetailsModel,
) :
    ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(any: SuperResponse<String>?) {
        val response = any as SuperResponse<*>?
        if (response != null) {
            if (response.response != null) {
                saveString("UserData", Gson().toJson(model))
                dialog.listener?.onSave()
                dialog.dismiss()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
