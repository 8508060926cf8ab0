/*
 * Switches the user's brand to a newly chosen sub-industry. It moves the push subscription from
 * the old "industry_" topic to the new one and updates the brand details in memory. When online,
 * it also shows a loader and requests a Firebase ID token, and UserDetailsTokenListener handles
 * the result with the updated details. Offline, only a snackbar is shown, after the topic switch
 * and the in-memory changes have already been made.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ChangeIndustryActivity
import com.alvovan.adbanao.model.SubIndustry
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

class IndustryChangeLambda(val activity: ChangeIndustryActivity) : (SubIndustry)->Unit{
    override fun invoke(item: SubIndustry) {

        val brandDetails = activity.loadBrandDetails()
        val lastTopic: String? = brandDetails.subIndustryId
        // With no previous sub-industry there is no old topic to unsubscribe from.
        if (lastTopic != null) {
            FirebaseMessaging.getInstance()
                .unsubscribeFromTopic("industry_" + lastTopic)
        }
        FirebaseMessaging.getInstance()
            .subscribeToTopic("industry_" + item.id)
        brandDetails.profile_type = item.industry
        brandDetails.subIndustryName = item.industryName
        brandDetails.subIndustryId=item.id
        if (isNetworkAvailable(activity)) {
            brandDetails.brand_id=brandDetails.id.toString()
            // The brand being updated is marked as the primary one.
            brandDetails.isPrimary=1
            // A single empty language entry means no preferred language
            if (brandDetails.templatePreferLanguageList?.size == 1 && brandDetails.templatePreferLanguageList!!.first().isEmpty() ) brandDetails.templatePreferLanguageList=null
            activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
            // getIdToken(false) does not force a token refresh. With no signed-in user, task is
            // null and no listener is attached.
            val task=FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            task?.addOnCompleteListener(UserDetailsTokenListener(brandDetails,activity))
        } else {
            activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.rootView),
               activity.getString(com.adbanao.R.string.no_internet_connection)
            )
        }
    }
}
