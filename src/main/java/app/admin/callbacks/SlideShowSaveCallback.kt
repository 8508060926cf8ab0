package app.admin.callbacks

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity
import com.alvovan.adbanao.model.SuperResponse

//This class handles the API response after saving slideshow data
class SlideShowSaveCallback(private val activity: AdminSlideShowCreateActivity) : ApiCallback<SuperResponse<String>>() {

    //Called when slideshow save API call is successful
    override fun onSuccess(result: SuperResponse<String>?) {
        // Navigation happens only when the helper reports a successful status. Otherwise the user
        // stays on this screen.
        if (AppUtils.setVisibilityAndStatus(activity.findViewById<RelativeLayout>(R.id.loaderView), View.GONE, result as SuperResponse<String>?)) {

            //Show success message to the user
            Toast.makeText(activity, activity.getString(com.adbanao.R.string.ad_design_save_to_my_poster), Toast.LENGTH_LONG).show()

            //Redirect to DashboardActivity after saving
            val intent = Intent(activity, DashboardActivity::class.java)
            // Together these start the dashboard as a fresh task, so Back from it does not return
            // to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) //Clear back stack
            activity.startActivity(intent)
            // Finished after starting the dashboard so this screen is also removed from the task.
            activity.finish()
        }
    }

    //Called when slideshow save API call fails with error message
    override fun showErrorMessage(errorMessage: String) {
        //Hide loader and show error message
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        // The server's error text is discarded. The user always sees the same generic retry
        // message.
        Toast.makeText(activity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }

    //Called when validation error occurs in API response
    override fun validationError(validationErrorResponse: Map<*, *>) {
        //Hide loader and show error message
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }
}
