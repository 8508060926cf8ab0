/*
 * Reacts to a language being picked on the audio customization screen. It shows the chosen name
 * and stops playback, then, when online, requests the signed-in user's Firebase ID token and
 * passes the result to AudioTokenCompleteListener; offline it only shows a snackbar.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import com.alvovan.adbanao.model.AudioSupportLanguage
import com.google.firebase.auth.FirebaseAuth

class AudioLanguageSelectListener(private val activity: CustomizeAudioActivity) :
        AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        (activity.findViewById<TextView>(R.id.txt_selected_language)).text =
                (parent.getItemAtPosition(position) as AudioSupportLanguage).languageName
        activity.stopPlayback()
        if (isNetworkAvailable(activity)) {
            // getIdToken(false) does not force a refresh, and with no signed-in user the chain
            // stops without any message.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                    AudioTokenCompleteListener(activity)
            )
        } else {
            showSnackbar(
                    activity.findViewById<ConstraintLayout>(R.id.constraint_root),
                    activity.getString(com.adbanao.R.string.no_internet_connection)
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
