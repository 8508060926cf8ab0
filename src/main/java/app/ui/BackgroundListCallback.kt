/*
 * Handles the reply to a background-image list request for one category. On success it hides the
 * loading animation and drops admin-only images unless the stored user is a content creator, a
 * partner content creator or a master admin. The remaining images go into a four-column grid, each
 * wired to a BackgroundSelectAction for the same fragment and category. A successful but empty
 * list shows the no-data label instead, and the error and validation callbacks only hide the
 * loader.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.network.ApiCallback
import app.ui.adapter.BackgroundAdapter
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.BackgroundCategoryImage
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

class BackgroundListCallback(private val fragment: BackgroundPickerFragment2, private val categoryId : String) :ApiCallback<SuperResponse<List<BackgroundCategoryImage>>>() {
    override fun onSuccess(superResponse: SuperResponse<List<BackgroundCategoryImage>>?) {
        try {
            // Stops when the fragment has no context. Any later exception, such as from
            // requireView or the !! on a null response, is caught and printed below.
            fragment.context?:return
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE

            // A false status leaves the loader hidden and changes nothing else; the no-data label
            // is shown only for a successful list that is null or empty.
            if (superResponse!!.isStatus){
                if (!superResponse.response.isNullOrEmpty()){
                    if (fragment.context!=null){
                        // content creators and master admins also see admin-only backgrounds
                        val userStr= getStringValue("UserData")
                        // With no stored UserData, show stays false and only non-admin images
                        // pass.
                        val show = if (userStr.isNotEmpty()) {
                            val userDetails = Gson().fromJson(userStr, UploadBrandDetailsModel::class.java)
                            userDetails.isContentCreator == "YES" ||
                                    getStringValue("partner_content_creator") != "" ||
                                    userDetails.isMasterAdmin == "YES"
                        } else {
                            false
                        }

                        // Example: with show false, items with isAdmin 0 and 1 leave only the 0
                        // item. If every item is admin-only, the grid is empty while the no-data
                        // label stays hidden.
                        val backgrounds = superResponse.response!!.filter {
                            show || it.isAdmin == 0
                        }
                        fragment.requireView().findViewById<TextView>(R.id.txt_noDataFound_background).visibility = View.GONE

                        fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager= GridLayoutManager(fragment.requireContext(),4)

                        fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter=BackgroundAdapter(fragment.requireContext(),backgrounds,
                            BackgroundSelectAction(fragment,categoryId)
                        )
                    }
                }else{
                    fragment.requireView().findViewById<TextView>(R.id.txt_noDataFound_background).visibility = View.VISIBLE
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Uses the nullable view, so an error arriving after the view is gone does nothing.
        fragment.view?.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.view?.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.GONE
    }
}
