/*
 * Handles the response for the user's own cards. Every callback returns at once when the fragment
 * has no context, and then hides the loader view and calls hideLoader("My"). On success, a
 * non-empty list clears myAdapter's cards, goes to setupMyList with 1, and shows myCrdView. An
 * empty list hides myCrdView instead. Exceptions in any callback are swallowed without output.
 */
package app.evritia.callback

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevMyCard
import app.network.ApiCallback

class MyCardsResponseHandler(
    val fragment: NeevEvriTiaFragment
) : ApiCallback<SuperResponse<List<NeevMyCard>>>() {

    override fun onSuccess(result: SuperResponse<List<NeevMyCard>>?) {
        val data = result as SuperResponse<List<NeevMyCard>>?
        if (fragment.context == null) return

        // Any failure inside, such as requireView throwing once the view is destroyed, is dropped
        // silently.
        try {
            fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE

            // A null or non-list body returns after the loader view is hidden but before
            // hideLoader("My") runs.
            val response2 = data?.response as? List<NeevMyCard> ?: return
            fragment.hideLoader("My")

            Log.e("NeevEvriTiaFragment", "Api called my cards ${response2.size}")
            val resArray = ArrayList(response2)

            if (resArray.isNotEmpty()) {
                // When myAdapter is null nothing is cleared, and setupMyList still runs.
                fragment.myAdapter?.cards?.clear()
                NeevEvriTiaFragment.setupMyList(fragment, resArray, 1)
                fragment.requireView().findViewById<RelativeLayout>(R.id.myCrdView).visibility = View.VISIBLE
            } else {
                fragment.requireView().findViewById<RelativeLayout>(R.id.myCrdView).visibility = View.GONE
            }
        } catch (ex: Exception) {
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context == null) return
        try {
            fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            fragment.hideLoader("My")
        } catch (ex: Exception) {
        }
    }

    override fun validationError(data: Map<*, *>) {
        if (fragment.context == null) return
        try {
            fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            fragment.hideLoader("My")
        } catch (ex: Exception) {
        }
    }
}
