/*
 * Handles the reply to the help-video request on HowToUseActivity. On success it hides the loading
 * animation, adds the returned links to the activity's videos list, and fills the RecyclerView
 * with a YoutubeVideoAdapter whose clicks go to YoutubeLinkClickHandler. Both error paths hide the
 * animation and show the same try-again snackbar on the root layout.
 */
package app.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.YoutubeVideoAdapter
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.HowToUseActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.YoutubeUrlModel
import com.airbnb.lottie.LottieAnimationView

class HowToUseResponseCallback(private val activity: HowToUseActivity?) : ApiCallback<SuperResponse<List<YoutubeUrlModel>>>() {

    override fun onSuccess(model: SuperResponse<List<YoutubeUrlModel>>?) {
        // This uses activity!!, so a null activity throws here, before the try block. The error
        // callbacks instead do nothing when the activity is null.
        activity!!.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        // A failed cast or a null list is caught, printed and reported with the try-again
        // snackbar, and the RecyclerView then gets no new adapter.
        try {
            activity.apply {
                // If videos is null, addAll is skipped, but the videos!! below then throws and
                // ends in the catch.
                videos?.addAll(model?.response as List<YoutubeUrlModel>)
                findViewById<RecyclerView>(R.id.recyclerHowToUse).adapter =
                    YoutubeVideoAdapter(videos!!, com.adbanao.R.layout.adapter_play_youtube_url, YoutubeLinkClickHandler(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorMessage(activity.getString(com.adbanao.R.string.try_again))
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity?.apply {
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.constraint_howtouse).showSnackbar(getString(com.adbanao.R.string.try_again))
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity?.apply {
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.constraint_howtouse).showSnackbar(getString(com.adbanao.R.string.try_again))
        }
    }
}
