package app.ui.dialog

import android.widget.TextView
import app.network.ApiCallback
import app.util.DeepLinkHandler
import com.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UserAndPlan

/**
 * Reply to the user's plan info asked for by the background-removal preview (TokenLogListener):
 * keeps the fresh background-removal credit count and shows it in the dialog.
 */
class UserInfoCallback(private val dialog: RemoveBgPreviewDialog2) : ApiCallback<SuperResponse<UserAndPlan?>>() {
    override fun onSuccess(result: SuperResponse<UserAndPlan?>?) {
        val userAndPlan = result?.response ?: return
        DeepLinkHandler.pendingIndex = userAndPlan.userInfo.bgRemoveCredit ?: 0
        // A reply after the dialog closed only updates the count.
        val view = dialog.view ?: return
        view.findViewById<TextView>(R.id.creditLeft).text =
            dialog.getString(R.string.credit_left) + DeepLinkHandler.pendingIndex
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
