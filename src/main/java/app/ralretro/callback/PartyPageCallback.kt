/*
 * Receives one page of cards for the list screen, adds it to the activity's cardList and then asks
 * the activity to redraw through setupList. Page 1 replaces the list and switches the empty-state
 * text on or off, while later pages append. totalPages moves one past the current page only while
 * pages come back full, so paging stops after a short page. Every failure path hides the loader
 * and shows a try-again snackbar.
 */
package app.ralretro.callback

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.util.showSnackbar

class PartyPageCallback(private val activity: NeevEvriTiaListActivity) : ApiCallback<SuperResponse<List<NeevEvriTia>>>(){
    override fun onSuccess(response: SuperResponse<List<NeevEvriTia>>?) {
        if(response!=null){
            val partyList = response.response as List<NeevEvriTia>?
            if(partyList!=null){
                // The loader is hidden here when a list arrives. A null payload is shown as an error.
                activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
                // On the first page the old cards are cleared and the adapter is notified before
                // new ones are added, so a new filter keeps no stale rows.
                if (activity.pageNo == 1){
                    activity.cardList.clear()
                    activity.adapter?.notifyDataSetChanged()
                    if(partyList.isEmpty()){
                        activity.findViewById<TextView>(R.id.partyErrorText).visibility = View.VISIBLE
                    } else {
                        activity.findViewById<TextView>(R.id.partyErrorText).visibility = View.GONE
                    }
                }
                activity.cardList.addAll(partyList)
                // A full page of 16 means there may be another page
                if (partyList.size>=16){
                    // For example, if page 3 returns 16 items, totalPages becomes 4; if it returns
                    // 10, totalPages stays 3.
                    activity.totalPages = activity.pageNo+1
                } else {
                    activity.totalPages = activity.pageNo
                }
                activity.setupList()
            } else {
                showErrorMessage("")
            }
        } else {
            showErrorMessage("")
        }
    }

    /**
     * Both error callbacks and the null-response cases from onSuccess end here, and the error text
     * passed in is not shown.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.rootView),
            activity.getString(
                com.adbanao.R.string.try_again
            )
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<ConstraintLayout>(R.id.rootView),
            activity.getString(
                com.adbanao.R.string.try_again
            )
        )
    }
}
