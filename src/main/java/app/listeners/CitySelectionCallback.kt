/*
 * Reacts to a city submitted from the add-city dialog by showing the loader. It then requests the
 * signed-in user's Firebase ID token and hands city and district to CityUpdateListener when the
 * token task completes.
 */
package app.listeners

import android.view.View
import app.ui.dialog.AddCityDialog
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class CitySelectionCallback(private val activity: BottomDialogSelectCityActivity) : AddCityDialog.AddCityListener {
    override fun onCitySubmitted(district: String, city: String) {
        activity.findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.VISIBLE
        // With no signed-in user the chain stops here and the loader stays visible. Passing false
        // allows a cached token.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            CityUpdateListener(city, district, activity)
        )
    }
}
