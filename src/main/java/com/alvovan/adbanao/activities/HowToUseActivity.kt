/*
 * Shows the how-to-use screen, with a loader made visible at once. When online and signed in, a
 * Firebase ID token is requested and its completion is handed to YoutubeUrlTokenListener with the
 * activity. The public videos list is set to an empty list before that request, so it is
 * initialised before any result can be handled. Offline, the loader is hidden and a snackbar
 * shown. With no signed-in user, no request is made.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.listeners.BaseImageActivity
import app.listeners.HowToUseCloseListener
import app.listeners.HowToUseFaqClickListener
import app.listeners.HowToUseInsetsPaddingListener
import app.listeners.YoutubeUrlTokenListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.YoutubeUrlModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class HowToUseActivity : BaseImageActivity() {

    companion object {
        const val defaultZero = 0
    }

    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var videos: ArrayList<YoutubeUrlModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_use)

        // The insets listener is installed only from API 35 on, where edge-to-edge display is
        // enforced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.constraint_howtouse), HowToUseInsetsPaddingListener.INSTANCE)
        }

        findViewById<TextView>(R.id.textViewFaq).setOnClickListener(
            HowToUseFaqClickListener(this)
        )

        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            HowToUseCloseListener(this)
        )

        findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.VISIBLE

        videos = ArrayList()
        if (isNetworkAvailable(this)) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // getIdToken(false) reuses a cached token unless it has expired.
            if (currentUser != null) currentUser.getIdToken(false)?.addOnCompleteListener(YoutubeUrlTokenListener(this))
        } else {
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            showSnackbar(findViewById<ConstraintLayout>(R.id.constraint_howtouse), getString(R.string.no_internet_error))
        }
    }
}
