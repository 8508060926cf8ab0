/*
 * Fills the refer-and-earn screen's redeem rewards list from an API reply and hides its Lottie
 * loader. Success, error message and validation error each hide the loader first, so it does not
 * stay visible after any of these replies. On success the payload feeds a vertical RecyclerView
 * through RedeemRewardsAdapter. An error message appears in a snackbar on the root layout.
 */
package app.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.RedeemRewardsAdapter
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ReferAndEarnActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.RedeemRewardsModel

class ReferEarnCallback(val activity: ReferAndEarnActivity) : ApiCallback<SuperResponse<List<RedeemRewardsModel>>>() {
    override fun onSuccess(response: SuperResponse<List<RedeemRewardsModel>>?) {
        val loader = activity.findViewById<LottieAnimationView>(R.id.loader_refer_and_earn)
        loader.visibility = View.GONE
        // A null response leaves the loader hidden and the list unfilled, and no message is shown.
        if (response != null) {
            // Only the List type is checked at runtime, not the elements; a null payload
            // leaves the list unset.
            val map =  response.response as List<RedeemRewardsModel>?
            map?.let {
                val recycler=activity.findViewById<RecyclerView>(R.id.recycler_redeem_rewards)
                // The layout manager and adapter are replaced on each success, so a repeated call
                // swaps in the new list instead of appending to it.
                recycler.layoutManager = LinearLayoutManager(
                   activity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                val redeemAdapter = RedeemRewardsAdapter(it)
                recycler.adapter = redeemAdapter
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        val loader = activity.findViewById<LottieAnimationView>(R.id.loader_refer_and_earn)
        loader.visibility = View.GONE
        val layout = activity.findViewById<ConstraintLayout>(R.id.referEarnRootView)
        showSnackbar(layout, errorMessage)
    }

    /**
     * Validation details are not shown; only the loader is hidden.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        val loader = activity.findViewById<LottieAnimationView>(R.id.loader_refer_and_earn)
        loader.visibility = View.GONE
    }
}
