/*
 * Fills the subscription screen's purchase history once the list of subscribed plans arrives.
 * While the fragment is still added, every outcome hides the loader. A success then shows either
 * the empty-history text or a vertical list. The list adapter receives both the purchases and the
 * fragment's pricingPlans, which PricingPlanCallback fills.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.ui.adapter.PurchaseHistoryAdapter
import com.alvovan.adbanao.model.SubscribePlan

class PurchaseHistoryCallback(private val fragment: SubscriptionFragment): ApiCallback<SuperResponse<List<SubscribePlan>>>() {
    override fun onSuccess(response: SuperResponse<List<SubscribePlan>>?) {
        // All view access needs the fragment to be added, since requireView throws otherwise.
        if (fragment.isAdded) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            // A null response leaves the loader hidden, with neither the list nor the
            // empty-history text changed.
            if (response != null) {
                // A null list and an empty list are treated alike: for an empty list, only the
                // empty-history text becomes visible.
                if ((response.response as Collection<*>?).isNullOrEmpty()) {
                    fragment.requireView().findViewById<TextView>(R.id.noPurchaseHistoryTextView).visibility = View.VISIBLE
                } else {
                    (response.response as List<SubscribePlan>?)?.let {
                        // Each lookup finds the same RecyclerView. LinearLayoutManager defaults to
                        // a vertical list.
                        fragment.requireView().findViewById<RecyclerView>(R.id.purchaseHistoryRecyclerView).layoutManager = LinearLayoutManager(fragment.context)
                        fragment.requireView().findViewById<RecyclerView>(R.id.purchaseHistoryRecyclerView).adapter = PurchaseHistoryAdapter(it, fragment.pricingPlans)
                        fragment.requireView().findViewById<RecyclerView>(R.id.purchaseHistoryRecyclerView).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.noPurchaseHistoryTextView).visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).isVisible = false
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).isVisible = false
        }
    }

}
