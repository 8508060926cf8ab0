/*
 * Handles the answer to an unfollow request for one politician. A success removes them from the
 * filtered list, lowers their follower count, drops their push topic and saved id, and flags the
 * activity for a refresh. A failed status shows the server message, and every outcome hides the
 * loader.
 */
package app.ui

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.getLanguageSet
import app.util.saveLanguageSet
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.alvovan.adbanao.model.PoliticianModel
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.messaging.FirebaseMessaging

class FollowPoliticianCallback2(
    private val fragment: CategoriesBrandsFragment2,
    private val politician: PoliticianModel
) : ApiCallback<SuperResponse<*>>() {

    override fun onSuccess(apiResponse: SuperResponse<*>?) {
        // The view is gone once the fragment is destroyed, so a late response changes nothing.
        if (fragment.view == null) return
        fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        apiResponse?.let {
            // A false status means the server refused the unfollow; its message is shown only if
            // it is not null.
            if (it.isStatus) {
                showSnackbar(
                    fragment.requireView().findViewById<FrameLayout>(R.id.rootView),
                    fragment.getString(com.adbanao.R.string.politicitan_unfollow_successfully)
                )

                val currentList = fragment.viewModel.filteredPoliticians.getValue()
                FirebaseMessaging.getInstance().unsubscribeFromTopic("politician_${politician.id}")
                // The !! throws if filteredPoliticians holds no value yet.
                currentList!!.remove(politician)
                // A null count stays null rather than becoming -1.
                politician.followersCount = politician.followersCount?.minus(1)
                // The same list object is set back so observers hear about the in-place removal.
                fragment.viewModel.filteredPoliticians.setValue(currentList)
                val savedSet = getLanguageSet("followed_politician")
                // The saved ids are copied into a new set, and the edited copy is what gets saved.
                val setData = HashSet<String>()
                setData.addAll(savedSet)
                setData.remove(politician.id.toString())
                saveLanguageSet("followed_politician", setData)
                Log.e("FollowIDs", getLanguageSet("followed_politician").toString())
                (fragment.activity as ListBrandsActivity).refreshRequired = true
                // Setting politicians to its own current value makes its observers run again
                // without changing the data.
                fragment.viewModel.politicians.getValue()?.let { politicians ->
                    fragment.viewModel.politicians.setValue(politicians)
                }
                fragment.adapter?.notifyDataSetChanged()
            } else {
                it.message?.let { it1 ->
                    showSnackbar(
                        fragment.requireView().findViewById<FrameLayout>(R.id.rootView),
                        it1
                    )
                }
            }
        }
    }

    /**
     * Error and validation replies only hide the loader, with no message to the user.
     */
    override fun showErrorMessage(errorMessage: String) {
        fragment.view?.findViewById<RelativeLayout>(R.id.loaderView)?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.view?.findViewById<RelativeLayout>(R.id.loaderView)?.visibility = View.GONE
    }
}
