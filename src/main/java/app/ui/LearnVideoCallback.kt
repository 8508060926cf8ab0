/*
 * Fills the learn-video preview on NewHomeFragment from a paginated list of LearnModel items. It
 * first reorders the list so that videos not yet watched come before watched ones, using IDs
 * stored in shared preferences, and writes that order back into the response. It then loads the
 * first item's preview image into two image views and sets two counter labels from the list size
 * and a stored view count. Both error callbacks are empty, so a failed request leaves the home
 * views untouched.
 */
package app.ui

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.network.ApiCallback
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.learn.model.LearnModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import com.bumptech.glide.Glide

class LearnVideoCallback(private val homeFragment: NewHomeFragment) : ApiCallback<SuperResponse<PaginatedResponse<LearnModel>>>() {
    override fun onSuccess(o: SuperResponse<PaginatedResponse<LearnModel>>?) {
        val mSuperRes = o as SuperResponse<PaginatedResponse<LearnModel>>?

        if (mSuperRes == null || (mSuperRes.response as PaginatedResponse<LearnModel>?) == null) {
            return
        }

        val sharedPreferences =
            AppController.getInstance().getAppContext().getSharedPreferences(
                AppController.getInstance().getAppContext().getString(R.string.app_name),
                Context.MODE_PRIVATE
            )

        // Watched IDs are stored as one comma-separated string. A missing value yields an empty
        // set, which skips the reordering.
        val Ids =
            sharedPreferences?.getString("watched_learn_video", null)?.split(",")?.toHashSet()
                ?: hashSetOf()
        Log.e("newHome", "new homeFragment status set $Ids")
        try {
            // Each filter keeps the server order within its group, so IDs 1,2,3,4 with watched
            // "2,4" become 1,3,2,4. Any exception here is swallowed, and the original order is
            // kept.
            if (Ids.isNotEmpty()) {
                // Unwatched videos first, watched ones after them
                val filteredList = (mSuperRes.response as PaginatedResponse<LearnModel>?)?.data!!
                    .filter { category ->
                        !Ids.contains((category as LearnModel).id.toString())
                    }

                val filteredList1 = (mSuperRes.response as PaginatedResponse<LearnModel>?)?.data!!
                    .filter { category ->
                        Ids.contains((category as LearnModel).id.toString())
                    }

                val arrayList = arrayListOf<LearnModel>()
                arrayList.addAll(filteredList)
                arrayList.addAll(filteredList1)

                (mSuperRes.response as PaginatedResponse<LearnModel>?)?.data = arrayList
            }
        } catch (e: Exception) {
        }
        // The reordering runs even for a detached fragment. Only the view updates below need a
        // context.
        if (homeFragment.context == null) {
            return
        }
        try {
            (mSuperRes.response as PaginatedResponse<LearnModel>?)?.data?.let { licenseList ->

                Glide.with(homeFragment.requireContext())
                    .load((licenseList[0] as LearnModel).previewUrl)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .centerCrop()  // Adjust the image scaling
                    .into(homeFragment.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.viewFeed))

                Glide.with(homeFragment.requireContext())
                    .load((licenseList[0] as LearnModel).previewUrl)
                    .error(R.drawable.placeholder)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(homeFragment.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.viewFeed1))

                val status =
                    AppController.getInstance().getAppContext().getSharedPreferences(
                        AppController.getInstance().getAppContext().getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    )?.getInt("total_learn_view_count", 0)

                // A stored count of 0 shows a fixed 3 on both labels. Otherwise the labels show
                // the list size minus the stored count: for example, 10 items and a count of 4
                // show 6. When the count equals the size, the labels are left as they were.
                if (status == 0) {
                    homeFragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).text = 3.toString()
                    homeFragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).visibility = View.VISIBLE
                    homeFragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView1).text = 3.toString()
                    homeFragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView1).visibility = View.VISIBLE
                } else if (licenseList.size != 0 && status != licenseList.size) {
                    homeFragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).text =
                        (licenseList.size - status.toString().toInt()).toString()
                    homeFragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).visibility = View.VISIBLE
                    homeFragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView1).text =
                        (licenseList.size - status.toString().toInt()).toString()
                    homeFragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView1).visibility = View.VISIBLE
                }
                Log.e("newHome", "new homeFragment status set ${(mSuperRes.response as PaginatedResponse<LearnModel>?)?.data?.size}")

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

}
