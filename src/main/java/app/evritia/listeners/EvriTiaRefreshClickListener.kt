/*
 * Handles the refresh button on RedesignEvriTiaListActivity. It shows the loader, then requires a
 * Wi-Fi, cellular or Ethernet connection and a signed-in Firebase user. With both, it requests the
 * user's ID token and hands the result, with the selected template, to
 * EvriTiaListCompleteListener. Otherwise the loader is hidden again and no request is made.
 */
package app.evritia.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class EvriTiaRefreshClickListener(private val activity: RedesignEvriTiaListActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.VISIBLE
        // selectedEvriTia must already be set when the button is clicked.
        val evritia = activity.selectedEvriTia!!
        val connectivity : ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, the active network's transports are checked, and null capabilities
        // count as offline. Older versions use the NetworkInfo connected flag.
        val state : Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                    || network?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                    || network?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        }
        else {
            connectivity.activeNetworkInfo?.isConnected == true
        }
        val user = FirebaseAuth.getInstance().currentUser
        if(state && user != null){
            // getIdToken(false) returns the cached token while it is still valid instead of
            // forcing a refresh.
            user.getIdToken(false).addOnCompleteListener(EvriTiaListCompleteListener(false, activity, evritia))
        }else{
            // Offline or no signed-in user: no request is made, so the loader is hidden again here.
            activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
        }
    }
}
