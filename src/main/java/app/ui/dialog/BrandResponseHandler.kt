package app.ui.dialog

import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import com.alvovan.adbanao.model.SocialMediaPacks

class BrandResponseHandler(
    private val dialog: SocialMediaPacksDialog,
    private val brandName: String
) : ApiCallback<SuperResponse<List<SocialMediaPacks.Icon>>>() {

    /**
     * The element type of the list is not checked at runtime. The dialog is dismissed even when
     * the response is null and no pack is passed on.
     */
    override fun onSuccess(result: SuperResponse<List<SocialMediaPacks.Icon>>?) {
        result?.response?.let {
            dialog.listener?.onPackSelected(
                brandName,
                it
            )
        }
        dialog.dismiss()
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
