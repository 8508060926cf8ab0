/*
 * Handles the reply to submitting a video for approval. The loader is hidden in every case. Only a
 * non-null reply whose status is true shows a confirmation toast, sets RESULT_OK and closes the
 * screen. A false status or an error leaves the user on the screen with no message.
 */
package app.cartoon.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity
import com.alvovan.adbanao.model.SuperResponse

class PlayCartoonSubmitCallback(private val activity: PlayCartoonVideoActivity) :
    ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(superResponse: SuperResponse<String?>?) {
        activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
        if (superResponse != null && superResponse.isStatus) {
            Toast.makeText(
                activity, "Video send for approval Successfully",
                Toast.LENGTH_SHORT
            ).show()
            // RESULT_OK with an empty intent tells the starting activity that the submission went
            // through.
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }
}
