/*
 * Takes a referral link, shows it in tv_referCode and stores it on both the activity and the
 * model. It then requests the signed-in user's ID token and hands completion to
 * BrandUploadListener with the model.
 */
package app.listeners

import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ReferAndEarnActivity
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.auth.FirebaseAuth

class ReferralCodeHandler(private val activity: ReferAndEarnActivity,
                          private val model: UploadBrandDetailsModel) : (String) -> Unit{
    override fun invoke(input: String) {
            activity.findViewById<TextView>(R.id.tv_referCode).text = input
            activity.referralLink = input
            model.myReferralLink = input

            // With no signed-in user the chain stops here and the listener never runs; passing
            // false lets Firebase return a cached token instead of forcing a refresh.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(BrandUploadListener(model, activity))
    }
}
