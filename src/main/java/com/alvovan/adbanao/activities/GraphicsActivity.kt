/*
 * Shows the graphics screen with a loader. When online and signed in, it requests a Firebase ID
 * token and hands its completion, along with the activity, to GraphicsCategoriesTokenListener.
 * Offline, a snackbar appears and the loader is hidden. With no signed-in user no request is made
 * and the loader stays visible.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.listeners.GraphicsBackListener
import app.listeners.GraphicsInsetsListener
import app.listeners.GraphicsCategoriesTokenListener
import app.listeners.BaseImageActivity
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class GraphicsActivity : BaseImageActivity() {

    companion object {
        const val defaultZero = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background)
        // The insets listener is installed only from API 35 on, where edge-to-edge display is
        // enforced; earlier versions keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootView), GraphicsInsetsListener.INSTANCE)
        }
        val load = findViewById<LottieAnimationView>(R.id.loadingAnimation)
        load.visibility = View.VISIBLE

        if (isNetworkAvailable(this)) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // getIdToken(false) returns the cached token unless it has expired, so usually no
            // refresh round trip is needed.
            if (currentUser != null) currentUser.getIdToken(false)?.addOnCompleteListener(GraphicsCategoriesTokenListener(this))
        } else {
            showSnackbar(findViewById<RelativeLayout>(R.id.rootView), getString(R.string.no_internet_error))
            load.visibility = View.GONE
        }

        // The title label is set in code to the graphics string rather than taken from the layout.
        findViewById<TextView>(R.id.label_background).text = getString(R.string.graphics)
        findViewById<ImageView>(R.id.iv_background_back).setOnClickListener(GraphicsBackListener(this))
    }
}
