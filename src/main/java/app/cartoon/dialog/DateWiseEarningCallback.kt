/*
 * Handles the date-wise earnings API response for DateWiseEarningFragment and works directly on
 * that fragment's views inside fragment.run. All three outcomes hide the loader first. A
 * successful result fills the list and the total. Both error paths show the same try-again
 * snackbar, whatever the server sent.
 */
package app.cartoon.dialog

import android.view.View
import app.adapter.DateWiseEarningAdapter
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.content_creator.model.DateWiseEarning
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import kotlinx.android.synthetic.main.fragment_datewise_earning.*

class DateWiseEarningCallback(private val fragment: DateWiseEarningFragment) : ApiCallback<SuperResponse<List<DateWiseEarning>>>() {

    override fun onSuccess(result: SuperResponse<List<DateWiseEarning>>?) {
        fragment.run {
            loader.visibility = View.GONE

            // If the result or its response is null, only the loader is hidden. The list and the
            // bars stay as they were.
            result?.response?.let { dateWiseEarnings ->
                recyclerView.adapter = DateWiseEarningAdapter(dateWiseEarnings)

                // An empty list shows the no-data text and hides the bottom bar that carries the
                // total.
                if (dateWiseEarnings.isEmpty()) {
                    noDataFoundTextView.visibility = View.VISIBLE
                    bottomBar.visibility = View.GONE
                } else {
                    noDataFoundTextView.visibility = View.GONE
                    bottomBar.visibility = View.VISIBLE
                    // The total is the sum of every item's totalEarning. For example, items of 120
                    // and 80 give 200, which is passed to formatIndianCurrency and prefixed with
                    // the rupee sign.
                    totalAmountTextView.text = "₹ ${FileDownloader.formatIndianCurrency(dateWiseEarnings.map { it.totalEarning }.sum())}"
                }
            }
        }
    }

    // errorMessage is ignored.
    override fun showErrorMessage(errorMessage: String) {
        fragment.run {
            loader.visibility = View.GONE
            showSnackbar(rootView,
                    getString(R.string.try_again)
            )
        }
    }

    // The validation map is ignored as well.
    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.run {
            loader.visibility = View.GONE
            showSnackbar(rootView,
                    getString(R.string.try_again)
            )
        }
    }
}
