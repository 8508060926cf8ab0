/*
 * When an industry is chosen in the add-industry dialog, shows the loader and asks for the
 * signed-in Firebase user's ID token without forcing a refresh. SubIndustryOnComplete gets the
 * result together with the name and default industry. With no signed-in user, no request is sent
 * and the loader stays shown.
 */
package app.listeners

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.model.SubIndustry
import app.ui.dialog.AddIndustryDialog
import com.google.firebase.auth.FirebaseAuth

class IndustrySelectCallback(private val activity: SubIndustrySelectActivity) : AddIndustryDialog.IndustrySelectionListener {

    override fun onIndustrySelected(industryName: String, defaultIndustry: SubIndustry?) {
        // Show the loader animation
        activity.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.loader).visibility = View.VISIBLE

        // Get Firebase authentication and request a token
        val mFirebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
        mFirebaseAuth.currentUser?.getIdToken(false)?.addOnCompleteListener(
            SubIndustryOnComplete(industryName, activity, defaultIndustry)
        )
    }
}
