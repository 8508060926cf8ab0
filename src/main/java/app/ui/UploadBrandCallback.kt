/*
 * Handles the brand upload response for UploadPoliticsBrandFragment. On success it hides the
 * loader and saves the details the server returned, or the sent details if none came back. It then
 * restarts DashboardActivity in a fresh task and finishes the current activity. Errors and
 * validation errors hide the loader and show a try-again snackbar on the main layout.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class UploadBrandCallback(
    private val fragment: UploadPoliticsBrandFragment,
    private val brandDetails: UploadBrandDetailsModel
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(superResponse: SuperResponse<UploadBrandDetailsModel>?) {

        fragment.requireView()
            .findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician)
            .visibility = View.GONE

        // A null response and a null payload both fall back to the brandDetails this callback was
        // built with.
        val data = superResponse?.response

        if (data != null) {
            fragment.saveUserData(data)
        } else {
            fragment.saveUserData(brandDetails)
        }

        val intent = Intent(fragment.requireActivity(), DashboardActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so Back
        // does not return to the upload screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // next_page is passed as the string "4", not a number.
        intent.putExtra("next_page", "4")
        intent.putExtra("call_planinfo_api", false)

        fragment.startActivity(intent)
        fragment.requireActivity().finish()
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.requireView()
            .findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician)
            .visibility = View.GONE

        fragment.requireView()
            .findViewById<RelativeLayout>(R.id.rl_main_uploadPolitical_fragment)
            .showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.requireView()
            .findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician)
            .visibility = View.GONE

        fragment.requireView()
            .findViewById<RelativeLayout>(R.id.rl_main_uploadPolitical_fragment)
            .showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
    }
}
