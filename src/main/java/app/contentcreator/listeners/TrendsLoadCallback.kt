/*
 * Handles the trends list request for TrendsActivity. Each of the three callbacks first hides the
 * loader. Success puts the returned trends into a TrendsAdapter on the recycler view, and both
 * failure callbacks show a try-again snackbar on the root view.
 */
package app.contentcreator.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TrendsAdapter
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.TrendsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.content_creator.model.Trends

class TrendsLoadCallback(private val activity: TrendsActivity) : ApiCallback<SuperResponse<List<Trends>>>() {
    override fun onSuccess(data: SuperResponse<List<Trends>>?) {
        data as SuperResponse<List<Trends>>?
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        data?.let {
            (it.response as List<Trends>?)?.let { response ->
                activity.findViewById<RecyclerView>(R.id.recyclerView).adapter = TrendsAdapter(response.toMutableList())
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        // The server's error text is not shown; errors and validation failures both get the same
        // try-again message.
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))

    }
}
