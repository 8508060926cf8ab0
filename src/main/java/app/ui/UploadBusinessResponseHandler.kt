/*
 * Handles the result of uploading business details from LogoFragment2. On success it hides the
 * loader and saves the model the server returned, or the locally sent model when the body has
 * none. It then starts DashboardActivity as a fresh task with "next_page" "4" and
 * "call_planinfo_api" false, and finishes the current activity. Errors and validation failures
 * hide the loader and show a try-again snackbar.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import app.network.ApiCallback
import app.util.showSnackbar

class UploadBusinessResponseHandler(
    private val fragment: LogoFragment2,
    private val model: UploadBrandDetailsModel
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(response: SuperResponse<UploadBrandDetailsModel>?) {
        // A destroyed view ends handling here, so nothing is saved and there is no navigation.
        val view = fragment.view ?: return
        view.findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
        // Falling back to the sent model means the user data is saved even when the body is empty.
        if (response?.response != null) {
            //code To save object in json
            fragment.saveUserData(response!!.response as UploadBrandDetailsModel)
        }
        else {
            fragment.saveUserData(model)
        }

        val i = Intent(fragment.requireActivity(), DashboardActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, which leaves the dashboard as
        // the only activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra("next_page", "4")
        i.putExtra("call_planinfo_api", false)
        fragment.startActivity(i)
        fragment.requireActivity().finish()
    }

    override fun showErrorMessage(errorMessage: String) {
        // Like onSuccess, this does nothing once the view is gone, because requireView() would
        // throw.
        if (fragment.view == null) return
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE

        showSnackbar(fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness), fragment.getString(
            com.adbanao.R.string.try_again))
    }

    /**
     * The field details in the map are ignored, and the user sees the same generic message as for
     * any error.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.view == null) return
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
        showSnackbar(fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness), fragment.getString(
            com.adbanao.R.string.try_again))
    }
}
