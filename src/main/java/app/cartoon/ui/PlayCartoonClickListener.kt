/*
 * On a tap on the video screen, checks for a usable network and then shows the loader. It then
 * asks Firebase for the signed-in user's ID token, and PlayCartoonStatusListener handles the
 * token's completion together with the video id from the intent. Without a network, a short toast
 * is shown and the loader stays hidden.
 */
package app.cartoon.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity
import com.google.firebase.auth.FirebaseAuth

// Checks connectivity, then fetches the user's ID token before submitting the video
class PlayCartoonClickListener(private val activity: PlayCartoonVideoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The !! throws a NullPointerException if the screen was started without "video_id",
        // before any network check runs.
        val videoId = activity.intent.getStringExtra("video_id")!!
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected: Boolean
        // On API 23 and later, only a Wi-Fi, cellular or Ethernet transport on the active network
        // counts as connected. Older releases fall back to the NetworkInfo connected flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            isConnected =
                if (networkCapabilities != null) if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) true else if (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    )
                ) true else networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) else false
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        if (isConnected) {
            activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.VISIBLE
            val currentUser = FirebaseAuth.getInstance().currentUser
            // Passing false lets Firebase return its cached token unless that token has expired.
            // With no signed-in user, no request is started.
            if (currentUser != null) currentUser.getIdToken(false)
                ?.addOnCompleteListener(PlayCartoonStatusListener(videoId, activity))
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
            activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
        }
    }
}
