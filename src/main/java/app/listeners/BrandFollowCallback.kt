/*
 * Handles the follow or unfollow result on the brand details screen. On success it reads the
 * activity's isFollowing flag before flipping it, so the snackbar and the follower count match the
 * action that just finished. It then restyles the action button, updates the locally saved
 * followed_brand id set and rewrites the follower text. A failed status, a null result or an error
 * only hides the loader.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.network.ApiCallback
import app.util.getLanguageSet
import app.util.saveLanguageSet
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BrandDetailsActivity
import com.alvovan.adbanao.model.Brands
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R as AdbanaoR

class BrandFollowCallback(
    private val activity: BrandDetailsActivity,
    private val brands: Brands
) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(result: SuperResponse<String?>?) {
        val response = result as SuperResponse<String?>?
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        // A null result or a false status changes nothing beyond hiding the loader.
        response?.run {
            if (isStatus) {
                // isFollowing still holds the old state here, so true means this call was an
                // unfollow.
                activity.findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(
                    activity.getString(
                        if (activity.isFollowing) {
                            AdbanaoR.string.brand_unfollow_successfully
                        } else {
                            AdbanaoR.string.brand_follow_succuessfully
                        }
                    )
                )
                // The count moves by one against the old state: 10 followers while not following
                // becomes 11, and then the flag flips to true.
                if (activity.isFollowing) {
                    brands.followersCount = brands.followersCount - 1
                } else {
                    brands.followersCount = brands.followersCount + 1
                }
                // Every line after this one reads the new state.
                activity.isFollowing = !activity.isFollowing
                activity.findViewById<TextView>(R.id.btn_action).text = activity.getString(
                    if (activity.isFollowing) {
                        AdbanaoR.string.unfollow
                    } else AdbanaoR.string.follow
                )
                if (activity.isFollowing) {
                    // The stored set is copied into a fresh HashSet and saved back rather than
                    // edited in place; adding an id that is already present leaves it unchanged,
                    // and !! throws NullPointerException if no followed_brand set comes back.
                    val followedBrands = getLanguageSet("followed_brand")!!
                    val updatedBrands = HashSet<String>()
                    updatedBrands.addAll(followedBrands.toList())
                    updatedBrands.add(brands.id)
                    saveLanguageSet("followed_brand", updatedBrands)
                } else {
                    val followedBrands = getLanguageSet("followed_brand")!!
                    val updatedBrands = HashSet<String>()
                    updatedBrands.addAll(followedBrands.toList())
                    updatedBrands.remove(brands.id)
                    saveLanguageSet("followed_brand", updatedBrands)
                }
                // Not following gets the follow style with a plus icon, and following gets the
                // unfollow style and icon; each 0 leaves that compound drawable side empty.
                if (!activity.isFollowing) {
                    activity.findViewById<TextView>(R.id.btn_action)
                        .setBackgroundResource(AdbanaoR.drawable.follow_item_brand)
                    activity.findViewById<TextView>(R.id.btn_action).setTextColor(
                        ContextCompat.getColor(
                            activity,
                            AdbanaoR.color.actual_black
                        )
                    )
                    activity.findViewById<TextView>(R.id.btn_action).setCompoundDrawablesWithIntrinsicBounds(
                        AdbanaoR.drawable.ic_plus,
                        0,
                        0,
                        0
                    )
                } else {
                    activity.findViewById<TextView>(R.id.btn_action)
                        .setBackgroundResource(AdbanaoR.drawable.unfollow_brand)
                    activity.findViewById<TextView>(R.id.btn_action).setTextColor(
                        ContextCompat.getColor(
                            activity,
                            AdbanaoR.color.light_yellow_two
                        )
                    )
                    activity.findViewById<TextView>(R.id.btn_action).setCompoundDrawablesWithIntrinsicBounds(
                        AdbanaoR.drawable.ic_unfollow,
                        0,
                        0,
                        0
                    )
                }
                // Shows the count as adjusted above.
                activity.findViewById<TextView>(R.id.txt_followers).text = brands.followersCount.toString()
            }
        }
    }

    /**
     * Errors hide the loader without a message, leaving isFollowing, the count and the stored set
     * unchanged.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE

    }
}
