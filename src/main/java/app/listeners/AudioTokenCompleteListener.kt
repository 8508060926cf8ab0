/*
 * Waits for a Firebase ID token and, on success, requests artist audio for the language chosen in
 * the activity's spinner, passing the token and language code. ArtistLoadCallback handles the
 * reply; a failed token task sends nothing.
 */
package app.listeners

import android.widget.Spinner
import app.network.ApiClient
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import com.alvovan.adbanao.model.AudioArtistModel
import com.alvovan.adbanao.model.AudioSupportLanguage
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

class AudioTokenCompleteListener(private val activity: CustomizeAudioActivity) :
    OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            // The spinner's items must be AudioSupportLanguage; another type or a null selection
            // makes this cast throw.
            val selectedLanguage = activity.findViewById<Spinner>(R.id.spinner_language).selectedItem as AudioSupportLanguage
            val languageCode = selectedLanguage.languageCode
            ApiClient.getApiService().getArtistAudioByLanguageCode((task.result as GetTokenResult?)?.token!!, languageCode)
                .enqueue(ArtistLoadCallback(activity) as retrofit2.Callback<SuperResponse<List<AudioArtistModel>>>)
        }
    }
}
