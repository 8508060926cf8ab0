/*
 * Sets up the background-selection screen. On API 35 and above, the root view gets
 * BackgroundInsetsListener. When online, a loading animation is shown while the current user's ID
 * token is requested and handed to BackgroundTokenListener. When offline, a no-internet snackbar
 * is shown and the animation is hidden instead. The back arrow is wired last, whatever the
 * connectivity.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.listeners.BackButtonClickListener
import app.listeners.BackgroundInsetsListener
import app.listeners.BackgroundTokenListener
import app.listeners.BaseImageActivity
import app.ui.BackgroundColorFragment

class BackgroundActivity : BaseImageActivity() {
    /**
     * Constructed directly along with the activity; this class never adds it to a container
     * itself.
     */
    var backgroundModel = BackgroundColorFragment()

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background)

        val currentSdkVer = android.os.Build.VERSION.SDK_INT
        if (currentSdkVer >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // API level 35
            // Apply a window inset listener to the root view
            val rootView = findViewById<RelativeLayout>(R.id.rootView)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, BackgroundInsetsListener.INSTANCE)
        }

        val isConnected = isNetworkAvailable(this)
        if (isConnected) {
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            // With no signed-in user, currentUser is null, so no token listener is registered and
            // the animation is not hidden here.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(BackgroundTokenListener(this))

        } else {
            showSnackbar(findViewById<RelativeLayout>(R.id.rootView), getString(R.string.no_internet_error))
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        }

        // Wired after the connectivity branch, so the back arrow works both online and offline.
        findViewById<ImageView>(R.id.iv_background_back).setOnClickListener(BackButtonClickListener(this))
    }
}
