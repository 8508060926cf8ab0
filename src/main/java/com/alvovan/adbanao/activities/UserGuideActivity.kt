/*
 * A user guide screen whose back icon closes it. When a network is available it shows the loader
 * and requests the signed-in user's Firebase ID token; otherwise it hides the loader and shows a
 * no-connection snackbar.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

import app.util.isNetworkAvailable
import app.util.showSnackbar

class UserGuideActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_guide)
        findViewById<ImageView>(R.id.iv_userGuide_back).setOnClickListener{
            finish()
        }

        if (isNetworkAvailable(this)) {
            val loader: LottieAnimationView = findViewById(R.id.loader)
            loader.setVisibility(View.VISIBLE)
            val current_user = FirebaseAuth.getInstance().currentUser
            if (current_user != null) {
                // Passing false lets Firebase return the cached token instead of forcing a
                // refresh. Nothing is requested when no user is signed in.
                current_user.getIdToken(false).addOnCompleteListener { task ->

                }
            }
        } else {
            val loader: LottieAnimationView = findViewById(R.id.loader)
            loader.setVisibility(View.GONE)
            // The snackbar is anchored to the root layout, so rootView must exist in
            // activity_user_guide.
            showSnackbar(
                findViewById<RelativeLayout>(R.id.rootView),
                getString(R.string.no_internet_connection)
            )
        }
    }
}
