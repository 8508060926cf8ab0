/*
 * Once a Firebase ID token arrives, builds a text-to-speech request from the screen's text, the
 * chosen language, the artist's voice and the stored user id. The request is sent with the token,
 * and CustomizeAudioCallback handles the reply. A failed token task sends nothing.
 */
package app.listeners

import android.widget.EditText
import android.widget.Spinner
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import com.alvovan.adbanao.model.AudioSupportLanguage
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import app.network.ApiClient
import app.util.getStringValue
import app.util2.AppUtils
import java.util.HashMap

class TokenCompleteListener(private val activity: CustomizeAudioActivity) :
    OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            val parameterMap = HashMap<String, String>()
            // The profile is parsed from the UserData JSON, so a profile with an id must already
            // be stored there, since id is forced with !! below.
            val profileInfoResponse = AppUtils.parseJsonValue(
                    getStringValue(
                        "UserData"
                    ), UploadBrandDetailsModel::class.java
                ) as UploadBrandDetailsModel

            // Drop '#' and any character outside letters, marks, numbers, punctuation and separators
            parameterMap["text"] = activity.findViewById<EditText>(R.id.edit_text).text.toString().replace(
                "#",
                ""
            ).replace(
                "[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]".toRegex(),
                ""
            )
            val audioSupportLanguage = activity.findViewById<Spinner>(R.id.spinner_language).selectedItem as AudioSupportLanguage
            parameterMap["language_code"] = audioSupportLanguage.languageCode
            // A voice artist must be selected before this runs, because a null artist or a null
            // voice name throws here.
            parameterMap["voice_name"] = activity.selectedArtist?.voice_name_voice_name_key!!
            // The speaking rate is always sent as "1.0".
            parameterMap["speaking_rate"] = "1.0"

            parameterMap["user_id"] = profileInfoResponse.id!!

            ApiClient.getApiService()
                .convertTextToSpeech(task.result?.token!!, parameterMap)
                .enqueue(CustomizeAudioCallback(activity))
        }
    }
}
