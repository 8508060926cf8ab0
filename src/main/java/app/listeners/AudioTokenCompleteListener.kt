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
import o.l.d.m.g

class AudioTokenCompleteListener(private val activity: CustomizeAudioActivity) :
    OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        // A failed task does nothing, so no artist request is sent.
        if (task.isSuccessful) {
            // The language is read from the spinner when the task completes, not when it started.
            val selectedLanguage = activity.findViewById<Spinner>(R.id.spinner_language).selectedItem as AudioSupportLanguage
            val languageCode = selectedLanguage.languageCode
            ApiClient.getBaseApi().getAudioArtists((task.result as g?)?.a!!, languageCode)
                .H(ArtistLoadCallback(activity) as a0.f<SuperResponse<List<AudioArtistModel>>>)
        }
    }
}
