package com.alvovan.adbanao.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.listeners.BackPressClickListener
import app.listeners.BaseImageActivity
import app.listeners.NotificationTokenListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth

/**
 * Notification screen. It loads only with a network, requesting a Firebase ID token first and
 * passing the result to the listener.
 */
class NotificationActivity : BaseImageActivity() {

    companion object {
        const val NO_FLAG: Int = 0
    }

    // Activity lifecycle method called when the activity is first created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        // Check for internet connectivity
        if (isNetworkAvailable(this)) {
            // Show loading indicator and hide no data message when loading notifications
            findViewById<RelativeLayout>(R.id.rl_loader_notification).visibility = View.VISIBLE
            // The loader is shown and the no-data message hidden while the token request is
            // pending.
            findViewById<TextView>(R.id.tv_noDataFound_notification).visibility = View.GONE

            // Get current Firebase auth token
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    NotificationTokenListener(this@NotificationActivity)
                )
        } else {
            // Show no internet message when network is unavailable
            showSnackbar(
                findViewById<RelativeLayout>(R.id.rootView),
                getString(R.string.no_internet_connection)
            )
            // Offline, the loader is hidden, a snackbar explains why, and no request is made.
            findViewById<RelativeLayout>(R.id.rl_loader_notification).visibility = View.GONE
        }

        // Set click listener for back button
        findViewById<ImageView>(R.id.iv_notification_back)
            .setOnClickListener(BackPressClickListener(this@NotificationActivity))
    }
}
