/*
 * Handles the credit-plan list request for the background-removal screen and fills the activity's
 * plan list and adapter. On success it hides the loader and copies the plans into a fresh list. It
 * then builds a CreditPlansAdapter wired to a PlanSelectionListener and preselects the first
 * highlighted plan, or else the last plan. A null response or an empty list shows the not-found
 * message instead. Both error paths only hide the loader, and a plain error message also shows a
 * snackbar.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.model.CreditPlansModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.ui.adapter.CreditPlansAdapter
import app.util.showSnackbar

class CreditPlansCallback(
    private val activity: BackgroundRemovalActivity
) : ApiCallback<SuperResponse<List<CreditPlansModel>>>() {
    
    override fun onSuccess(result: SuperResponse<List<CreditPlansModel>>?) {
        val response = result as SuperResponse<List<CreditPlansModel>>?
        activity.findViewById<LottieAnimationView>(R.id.loader_bg_removal).visibility = View.GONE
        if (response != null) {
            val list = response.response as List<*>?
            if (list != null && list.isNotEmpty()) {
                // A new list replaces any plans kept from an earlier load, so repeated calls do
                // not pile up entries.
                activity.creditPlans = ArrayList()
                val creditPlans = response.response as List<CreditPlansModel>
                activity.creditPlans!!.addAll(creditPlans)
                activity.findViewById<TextView>(R.id.txt_creditplans_notfound_error).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.recycler_bg_removal_plans).visibility = View.VISIBLE
                activity.findViewById<RecyclerView>(R.id.recycler_bg_removal_plans).layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                // firstOrNull picks only the first plan flagged highlight, and any later flagged
                // plans are ignored.
                val highlight = activity.creditPlans!!.firstOrNull { it.highlight }

                val listener = PlanSelectionListener(activity)
                activity.binding =
                    CreditPlansAdapter(activity, activity.creditPlans!!, listener)

                // A highlighted plan at index 2 gives pos 2 and makes it the selected plan. With
                // none flagged, selectedCreditPlan becomes the last plan while pos stays 0.
                var pos = 0
                if (highlight != null) {
                    pos = activity.creditPlans!!.indexOf(highlight)
                    activity.selectedCreditPlan = highlight
                } else {
                    activity.selectedCreditPlan =
                        activity.creditPlans!!.last()
                }
                activity.binding!!.selectedPosition = pos
                activity.findViewById<RecyclerView>(R.id.recycler_bg_removal_plans)
                    .setAdapter(activity.binding)
            } else {
                activity.findViewById<TextView>(R.id.txt_creditplans_notfound_error)
                    .visibility = View.VISIBLE
            }
            return
        }
        // Reached only when the response wrapper itself is null.
        activity.findViewById<TextView>(R.id.txt_creditplans_notfound_error)
            .visibility = View.VISIBLE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader_bg_removal).visibility =
            View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.constraint_bg_removal),
            errorMessage
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader_bg_removal).visibility =
            View.GONE
    }
}
