package app.ui.dialog

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

/**
 * Saves the brand with its new template languages locally once the server has it, tells the
 * language listener and closes the dialog.
 */
class BrandUpdateCallback(
    private val user: UploadBrandDetailsModel,
    private val dialog: LanguagePreferenceDialog
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {
    override fun onSuccess(data: SuperResponse<UploadBrandDetailsModel>?) {
        saveString("UserData", Gson().toJson(user))
        dialog.languageListener?.onDone()
        dialog.dismissAllowingStateLoss()
    }

    override fun showErrorMessage(errorMessage: String) {
        dialog.loadingAnimationView?.visibility = View.GONE
        dialog.context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_LONG).show() }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        dialog.loadingAnimationView?.visibility = View.GONE
    }
}
