/*
 * Applies the server's reply to a follow or unfollow request on the politician details screen.
 * activity.isFollowing holds the state from before the request. On success it picks the snackbar
 * text, the push-topic change and the follower count change, and is then flipped so the button,
 * the count label and refreshRequired show the new state. On error, or when the server reports
 * failure, only the loader is hidden.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.PolticianDetailsActivity
import com.alvovan.adbanao.model.PoliticianModel
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import app.network.ApiCallback
import app.util.showSnackbar
import app.util2.AppUtils

/**
 * The same politician object is changed in place, so its followersCount stays adjusted after this
 * callback ends.
 */
class FollowPoliticianCallback2 (val activity: PolticianDetailsActivity, val politician: PoliticianModel) :
    ApiCallback<SuperResponse<String>>() {


    override fun onSuccess(response: SuperResponse<String>?) {
        // The loader is hidden first, whatever the response holds.
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        if (response != null) {
            response.let {
                // A false status changes nothing beyond the hidden loader, and isFollowing stays
                // as it was.
                if (!response.isStatus) {
                } else {
                    // Because isFollowing is not flipped yet, true here means the request was an
                    // unfollow, so the unfollow message is chosen.
                    activity.findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(
                        activity.getString(if (activity.isFollowing) com.adbanao.R.string.politicitan_unfollow_successfully else com.adbanao.R.string.politicitan_follow_succuessfully)
                    )
                    if (activity.isFollowing) {
                        // The topic name "politician_" plus the id must match the one subscribed
                        // to below, or the unsubscribe has no effect.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("politician_"+politician.id.toString())

                        val count = politician.followersCount
                        // A null count stays null. For example, 10 becomes 9.
                        politician.followersCount = count?.minus(1)
                    }else{
                        val politicianName = politician.name
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        // The politician's name goes into a one-entry bundle under politician_name
                        // for the politician_follow analytics event.
                        val bundle = AppUtils.newBundleOne("politician_name", politicianName)
                        firebaseAnalytics?.logEvent("politician_follow", bundle)

                        FirebaseMessaging.getInstance().subscribeToTopic("politician_"+politician.id.toString())
                        val count = politician.followersCount
                        // For example, 10 becomes 11, and a null count stays null.
                        politician.followersCount = count?.plus(1)
                    }
                    // From here on, isFollowing describes the new state.
                    activity.isFollowing = !activity.isFollowing
                    activity.findViewById<TextView>(R.id.btnPolticianAction).text = if (activity.isFollowing)
                        activity.getString(com.adbanao.R.string.unfollow)
                    else
                        activity.getString(com.adbanao.R.string.follow)
                    // Not following shows follow text, the follow background, black text and a
                    // plus icon. Following shows the unfollow text, background, colour and icon.
                    if (!activity.isFollowing) {
                        activity.findViewById<TextView>(R.id.btnPolticianAction).text = activity.getString(com.adbanao.R.string.follow)
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setBackgroundResource(com.adbanao.R.drawable.follow_item_brand)
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setTextColor(ContextCompat.getColor(activity, com.adbanao.R.color.actual_black))
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setCompoundDrawablesWithIntrinsicBounds(com.adbanao.R.drawable.ic_plus, 0, 0, 0)
                    } else {
                        activity.findViewById<TextView>(R.id.btnPolticianAction).text = activity.getString(com.adbanao.R.string.unfollow)
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setBackgroundResource(com.adbanao.R.drawable.unfollow_brand)
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setTextColor(ContextCompat.getColor(activity, com.adbanao.R.color.light_yellow_two))
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setCompoundDrawablesWithIntrinsicBounds(com.adbanao.R.drawable.ic_unfollow, 0, 0, 0)
                    }
                    if (!activity.isFollowing) {
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setBackgroundResource(com.adbanao.R.drawable.follow_item_brand)
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setTextColor(ContextCompat.getColor(activity, com.adbanao.R.color.actual_black))
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setCompoundDrawablesWithIntrinsicBounds(com.adbanao.R.drawable.ic_plus, 0, 0, 0)
                    } else {
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setBackgroundResource(com.adbanao.R.drawable.unfollow_brand)
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setTextColor(ContextCompat.getColor(activity, com.adbanao.R.color.light_yellow_two))
                        activity.findViewById<TextView>(R.id.btnPolticianAction).setCompoundDrawablesWithIntrinsicBounds(com.adbanao.R.drawable.ic_unfollow, 0, 0, 0)
                    }

                    // The label shows the count after the ±1 change above.
                    activity.findViewById<TextView>(R.id.txtFollowers).text = politician.followersCount.toString()
                    // Set only after a successful toggle, never in the error callbacks.
                    activity.refreshRequired = true
                }
            }
        }
    }

    /**
     * Validation errors show no message and leave the button and isFollowing untouched.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    /**
     * The error text is not shown. Only the loader is hidden.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

}
