/*
 * Opens the shape screen and, when a usable network is present, shows a loader and requests the
 * signed-in Firebase user's ID token, handing the result to ShapeTokenListener. Without a network
 * the loader is hidden and no request is made. Taps on the back icon go to ShapeBackClickListener.
 */
package com.alvovan.adbanao.activities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import app.listeners.BaseImageActivity
import app.listeners.ShapeInsetsPaddingListener
import app.listeners.ShapeBackClickListener
import app.listeners.ShapeTokenListener
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth

class ShapeActivity : BaseImageActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shape)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<RelativeLayout>(R.id.rootView),
                ShapeInsetsPaddingListener.INSTANCE
            )
        }

        findViewById<ImageView>(R.id.iv_shape_back).setOnClickListener(ShapeBackClickListener(this))
        //internet connectivity

        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        //internet connectivity
        val isAvailable: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = manager.activeNetwork
            val capabilities = manager.getNetworkCapabilities(network)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            // Older versions fall back to the connected flag of the active network info, which is
            // null when nothing is connected.
            val networkInfo = manager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                true
            } else false
        }


        if (isAvailable) {
            findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.VISIBLE
            val firebaseAuth = FirebaseAuth.getInstance()
            val firebaseUser = firebaseAuth.currentUser
            if (firebaseUser != null) {
                // Passing false asks Firebase for the cached token, refreshing it only if it has
                // expired.
                val mAuthToken = firebaseUser.getIdToken(false)
                mAuthToken?.addOnCompleteListener(ShapeTokenListener(this))
            }
        } else {
            findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.GONE
        }
    }

    companion object {
        const val initialValue = 0
    }
}
