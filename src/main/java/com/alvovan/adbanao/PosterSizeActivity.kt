/*
 * Sets up the custom-post screen with its title, a back button wired to FinishClickListener, and a
 * loader. Then, depending on connectivity, it either requests the signed-in user's ID token or
 * hides the loader. On API 35 and above, the root view also gets the shared InsetsPaddingListener.
 * The token result goes to TokenCompleteListener, which is given this activity; nothing else here
 * runs after the request.
 */
package com.alvovan.adbanao

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.firebase.auth.FirebaseAuth
import o.a.a.poster.InsetsPaddingListener
import app.listeners.BaseImageActivity
import o.a.a.poster.FinishClickListener
import o.a.a.poster.TokenCompleteListener

class PosterSizeActivity : BaseImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shape)

        val currentSdkVer = android.os.Build.VERSION.SDK_INT
        if (currentSdkVer >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // API level 35
            // Apply a window inset listener to the root view
            val rootView = findViewById<RelativeLayout>(R.id.rootView)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsPaddingListener.INSTANCE)
        }


        val versionLabel: TextView = findViewById(R.id.label_shape)
        versionLabel.text = getString(R.string.create_custom_post)

        val backButton: ImageView = findViewById(R.id.iv_shape_back)
        backButton.setOnClickListener(FinishClickListener(this))

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On M and later, a network counts only if its capabilities report a Wi-Fi, cellular or
        // Ethernet transport. Null capabilities give false. No capability other than transport is
        // checked.
        val isConnected: Boolean = if (currentSdkVer >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            activeNetwork?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            // Older versions fall back to NetworkInfo, and a missing active network counts as
            // disconnected.
            val info: NetworkInfo? = connectivityManager.activeNetworkInfo
            info != null && info.isConnected
        }

        if (isConnected) {
            findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.VISIBLE

            // getIdToken(false) does not force a token refresh. With no signed-in user the safe
            // calls skip the request, so no listener is attached and this method never hides the
            // loader.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(TokenCompleteListener(this))

        } else {
            // Offline, the loader is hidden and no token request is made.
            findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.GONE
        }
    }
}
