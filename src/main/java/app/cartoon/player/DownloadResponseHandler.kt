/*
 * Handles the download API response for the cartoon player. On a successful status with a non-null
 * URL, it deducts the download's credits from the shared subscription plan and starts
 * ShareDownloadTask on a new thread. The task reports back through a callback that dismisses the
 * progress dialog and forwards the URL to onResult. A failed status dismisses the dialog and shows
 * the server's message. Validation and error callbacks dismiss the dialog and report null, but
 * only while the fragment is still attached.
 */
package app.cartoon.player

import android.widget.Toast
import app.network.ApiCallback
import app.ui.dialog.ProgressDialogFragment
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R

class DownloadResponseHandler(
    private val fragment: CartoonPlayerFragment,
    private val onResult: (url: String?) -> Unit,
    private val progressDialog: ProgressDialogFragment,
    private val shareVia: String,
    private val shouldShare: Boolean
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        if (response?.isStatus == true) {
            // A detached fragment ends handling here, leaving both the dialog and onResult
            // untouched.
            if (fragment.context == null) return

            try {
                if (fragment.context != null) {
                    // A null payload dismisses the dialog, reports null, and leaves onSuccess
                    // through the non-local return inside run.
                    val downloadUrl = response.response as String? ?: run {
                        progressDialog.dismiss()
                        onResult(null)
                        return
                    }
                    // Deduct the download's credits unless the user is on the brand booster plan
                    val userPlan = DeepLinkHandler.subscribePlan
                    val userCredit = userPlan?.userCredit
                    // Example: a credit of 10 with deductibleCredits 3 leaves 7, written back onto
                    // DeepLinkHandler.subscribePlan; a null cartoonData throws here, and the outer
                    // catch prints it.
                    if (userCredit != null && userPlan.userPlan != "brand_booster") {
                        userPlan.userCredit =
                            userCredit - (fragment.cartoonData!!.deductibleCredits)
                    }

                    // The fragment is checked again because this runs after the background task
                    // finishes; exceptions from dismiss or onResult are printed rather than
                    // rethrown.
                    val onComplete = { url: String? ->
                        if (fragment.context != null) {
                            try {
                                progressDialog.dismiss()
                                onResult(url)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // ShareDownloadTask runs on its own thread rather than the caller's, and its
                    // outcome arrives only through onComplete.
                    Thread(
                        ShareDownloadTask(
                            downloadUrl,
                            fragment,
                            shareVia,
                            shouldShare,
                            onComplete
                        )
                    ).start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            progressDialog.dismiss()
            // The toast falls back to the generic string resource when the response or its message
            // is null; this path never calls onResult.
            Toast.makeText(
                fragment.requireContext(),
                response?.message ?: fragment.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Validation errors end the same way as showErrorMessage: the dialog is dismissed and the
     * result is null.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            progressDialog.dismiss()
            onResult(null)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            progressDialog.dismiss()
            onResult(null)
        }
    }
}
