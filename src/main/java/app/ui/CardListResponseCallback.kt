/*
 * Fills the fragment's card list from an API response and switches the loader and the empty-state
 * text to match. The ApiCallback base calls one of three methods. Each of them hides the loader,
 * the two error paths show the no-data text, and onSuccess hides that text and shows it again only
 * when the list is null or empty. Every method finds its views through requireView, so the
 * fragment's view must still exist when the callback runs.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.EvriTiaAdapter
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.MyEvriTiaListModel

class CardListResponseCallback(private val fragment: MyDigiCardsFragment) : ApiCallback<SuperResponse<List<MyEvriTiaListModel>?>>() {

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Validation failures show no message, only the empty-state text.
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
            View.GONE
        fragment.requireView().findViewById<TextView>(R.id.noDataFoundTextView).visibility =
            View.VISIBLE
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
            View.GONE
        // The error text goes to a snackbar on the rootView layout, and the no-data text is shown
        // as well.
        val rootView = fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
        rootView.showSnackbar(errorMessage)
        fragment.requireView().findViewById<TextView>(R.id.noDataFoundTextView).visibility =
            View.VISIBLE
    }

    override fun onSuccess(responseObject: SuperResponse<List<MyEvriTiaListModel>?>?) {
        try {
            // A null context means the fragment is detached, and then nothing changes, so the
            // loader stays as it was.
            if (fragment.context != null) {
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                    View.GONE
                responseObject?.let { response ->
                    fragment.requireView().findViewById<TextView>(R.id.noDataFoundTextView).visibility =
                        View.GONE
                    // The cast lets isNullOrEmpty cover both a null and an empty list, and this
                    // check keeps the !! below from throwing.
                    if (!(response.response as Collection<*>?).isNullOrEmpty()) {
                        fragment.requireView().findViewById<RecyclerView>(R.id.recycleMyDigitalCards).layoutManager =
                            LinearLayoutManager(fragment.context)
                        fragment.requireView().findViewById<RecyclerView>(R.id.recycleMyDigitalCards).adapter =
                            EvriTiaAdapter(
                                response.response!!.toMutableList(), DigitalCardShareHandler(fragment))
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.noDataFoundTextView).visibility =
                            View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
