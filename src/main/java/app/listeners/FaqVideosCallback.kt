/*
 * Fills the FAQ screen's video list from the API reply. On success it hides the loading animation,
 * appends the returned items to the activity's youtubeUrls list, and installs a new
 * YoutubeVideoAdapter over that whole list with a YoutubeLinkHandler for the activity. Any
 * exception in this step is caught and only printed. Both error paths hide the loader and show a
 * retry snackbar on the FAQ root layout.
 */
package app.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.YoutubeVideoAdapter
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.FaqActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.YoutubeUrlModel
import com.airbnb.lottie.LottieAnimationView

class FaqVideosCallback(
    private val activity: FaqActivity
) : ApiCallback<SuperResponse<List<YoutubeUrlModel>>>() {

    override fun onSuccess(result: SuperResponse<List<YoutubeUrlModel>>?) {
        val resp = result as SuperResponse<List<YoutubeUrlModel>>?
        activity.findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.GONE
        try {
            // A null reply or null response list throws here and is caught, so the list is left
            // unchanged and no adapter is set.
            activity.youtubeUrls?.addAll(resp?.response!!)
            val list = resp!!.response

            // The adapter is rebuilt over the shared list instead of being updated, so repeated
            // successes keep the items from every earlier reply.
            activity.findViewById<RecyclerView>(R.id.recyclerYoutube).adapter =
                YoutubeVideoAdapter(
                    activity.youtubeUrls!!,
                    com.adbanao.R.layout.adapter_play_youtube_url_gridlayout,
                    YoutubeLinkHandler(activity)
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.constraint_faq),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.constraint_faq),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}
