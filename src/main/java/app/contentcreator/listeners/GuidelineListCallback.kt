/*
 * Handles the reply to the guideline list request for the guideline title screen. Every outcome
 * first hides the loader. A success builds a new GuidelineAdapter for the recycler view and wires
 * each row to a GuidelineClickHandler. Error and validation outcomes show a generic retry snackbar
 * on the root view instead.
 */
package app.contentcreator.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GuidelineAdapter
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.GuidelineTitleListActivity
import com.alvovan.adbanao.content_creator.model.Guideline
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class GuidelineListCallback(
    private val activity: GuidelineTitleListActivity
) : ApiCallback<SuperResponse<List<Guideline>>>() {

    override fun onSuccess(result: SuperResponse<List<Guideline>>?) {
        val superResponse: SuperResponse<*>? = result as SuperResponse<*>?
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        // A null reply or a null list only hides the loader: the recycler view keeps whatever
        // adapter it had and no message is shown.
        superResponse?.let { response ->
            (response.response as List<Guideline>?)?.let { guidelines ->
                activity.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                    GuidelineAdapter(
                        guidelines,
                        GuidelineClickHandler(activity)
                    )
            }
        }
    }

    /**
     * The server's error text is not shown; the user sees only the generic try-again string.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    /**
     * Validation details are dropped in the same way.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}
