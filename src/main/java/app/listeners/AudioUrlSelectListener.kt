/*
 * Sends a picked audio URL back to whoever started AudioClipActivity. The activity's result is set
 * to OK with the URL in the extras, and then the activity closes.
 */
package app.listeners

import android.app.Activity.RESULT_OK
import android.content.Intent
import app.ui.BackgroundSelectFragment
import com.alvovan.adbanao.activities.AudioClipActivity

class AudioUrlSelectListener(private val activity: AudioClipActivity) : BackgroundSelectFragment.OnSelectListener {

    override fun onSelected(audioUrl: String, audioName: String) {
        val returnIntent = Intent()
        returnIntent.putExtra(
                "audio_type",
                "audio_url"
            )
        returnIntent.putExtra(
            "audio_value",
            audioUrl
        )
        // The audio_type tag "audio_url" says what audio_value holds. audioName is not passed
        // back.
        activity.setResult(
            RESULT_OK,
            returnIntent
        )
        activity.finish()
    }
}
