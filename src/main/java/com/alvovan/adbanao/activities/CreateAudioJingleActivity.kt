/*
 * Checks for a network connection, then shows a loading animation and requests the signed-in
 * Firebase user's ID token, which goes to AudioJingleTokenListener; with no network it shows an
 * error snackbar instead.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import app.listeners.AudioJingleTokenListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import kotlinx.android.synthetic.main.activity_create_audio_jingle.*

class CreateAudioJingleActivity: AppCompatActivity() {
    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the synthetic view properties below look up their
        // views in it.
        setContentView(R.layout.activity_create_audio_jingle)

        if (this.isNetworkAvailable()) {
            loadingAnimation.visibility = View.VISIBLE
            val auth = FirebaseAuth.getInstance()
            val currentUser: FirebaseUser? = auth.currentUser
            // Passing false reuses a cached token unless it has expired; with no signed-in user,
            // the safe calls attach no listener.
            currentUser?.getIdToken(false)?.addOnCompleteListener(
                AudioJingleTokenListener(
                    this
                )
            )
        } else {
            val message: String =  this.getString(R.string.no_internet_error)
            this.rootView2.showSnackbar(message)
            this.loadingAnimation.visibility = View.GONE
        }
    }

}
