/*
 * Applies the result of a follow or unfollow request for one politician to a
 * CategoriesBrandsFragment, with the isFollow flag fixed at construction choosing the branch. On
 * success it hides the loader and shows a snackbar. It then updates the view model's filtered
 * list, the politician's follower count, the messaging topic subscription and the stored
 * "followed_politician" id set. After that it pushes both politician lists back to their LiveData,
 * flags the ListBrandsActivity and redraws the adapter. A failed status shows the server message,
 * while the error and validation callbacks only hide the loader.
 */
package app.ui

import android.content.Context
import android.os.Bundle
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
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.PoliticianModel
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

class FollowPoliticianCallback(
    private val ownerFragment: CategoriesBrandsFragment,
    private val isFollow: Boolean,
    private val politician: PoliticianModel
    ) : ApiCallback<SuperResponse<String>>() {



    override fun onSuccess(result: SuperResponse<String>?) {
        val response = result as SuperResponse<*>?
        if (ownerFragment.view == null) return
        ownerFragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        response?.let { resp ->
            if (resp.isStatus) {
                val message = if (isFollow)
                    ownerFragment.getString(com.adbanao.R.string.politicitan_follow_succuessfully)
                else
                    ownerFragment.getString(com.adbanao.R.string.politicitan_unfollow_successfully)

                showSnackbar(ownerFragment.requireView().findViewById<FrameLayout>(R.id.rootView), message)

                // This is the same list object the LiveData holds; both branches change it in
                // place, and it is set back on the LiveData afterwards.
                val brandsList = ownerFragment.viewModel.filteredPoliticians.value

                if (isFollow) {
                    ownerFragment?.let { it1 ->
                        val analytics: FirebaseAnalytics? = it1.requireContext().let {
                            FirebaseAnalytics.getInstance(
                                it
                            )
                        }
                        val bundle = Bundle()
                        bundle.putString("politician_name", politician.name)

                        analytics?.logEvent("politician_follow", bundle)
                    }
                    // The topic name is "politician_" plus the id, so id 42 gives "politician_42";
                    // unfollow unsubscribes from the same name.
                    FirebaseMessaging.getInstance().subscribeToTopic("politician_${politician.id}")
                    brandsList!!.add(politician)
                    // A null followersCount stays null; otherwise it rises by one here and drops
                    // by one on unfollow.
                    politician.followersCount = politician.followersCount?.plus(1)
                    val set = getLanguageSet("followed_politician")
                    // The id is added to a fresh HashSet copy of the stored set, and that copy is
                    // what gets saved under the same key.
                    val stringLists = HashSet<String>(set)
                    stringLists.addAll(set.toList())
                    stringLists.add(politician.id.toString())
                    saveLanguageSet("followed_politician", stringLists)
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("politician_${politician.id}")
                    // Remove from list
                    for (item in brandsList!!) {
                        if (item.id == politician.id) {
                            brandsList.remove(item)
                            break
                        }
                    }
                    politician.followersCount = politician.followersCount?.minus(1)
                    val set = AppController.getInstance().appContext.getSharedPreferences(
                        "app_language_pref",
                        Context.MODE_PRIVATE
                    ).getStringSet("followed_politician", HashSet())
                    // The set cannot be null here because an empty HashSet is passed as the
                    // default. The id is dropped from a mutable copy, which is written back under
                    // "followed_politician" in "app_language_pref".
                    val stringLists = set!!.toMutableSet()
                    stringLists.addAll(set.toList())
                    stringLists.remove(politician.id.toString())
                    val sharedPreferences = AppController.getInstance().appContext.getSharedPreferences(
                        "app_language_pref", Context.MODE_PRIVATE
                    )
                    val editor = sharedPreferences.edit()
                    editor.putStringSet("followed_politician", stringLists)
                    editor.apply()
                    editor.commit()
                }
                val set2 = AppController.getInstance().appContext
                    .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
                    .getStringSet("followed_politician", hashSetOf())
                Log.e("FollowIDs", set2.toString())
                // Re-setting brandsList notifies observers of the in-place change. The politicians
                // LiveData is set again with its own current value so that its observers fire too,
                // but only when it holds a value.
                ownerFragment.viewModel.filteredPoliticians.setValue(brandsList)
                ownerFragment.viewModel.politicians.value?.let {
                    ownerFragment.viewModel.politicians.setValue(it)
                }
                (ownerFragment.activity as ListBrandsActivity).refreshRequired = true
                ownerFragment.adapter?.notifyDataSetChanged()

            } else {
                // On a failed status, a snackbar appears only when the server sent a message.
                resp.message?.let { message ->
                    showSnackbar(ownerFragment.requireView().findViewById<FrameLayout>(R.id.rootView), message)
                }
            }

        }
    }

    override fun showErrorMessage(errorMessage: String) {
        ownerFragment.view?.findViewById<RelativeLayout>(R.id.loaderView)?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        ownerFragment.view?.findViewById<RelativeLayout>(R.id.loaderView)?.visibility = View.GONE
    }
}
