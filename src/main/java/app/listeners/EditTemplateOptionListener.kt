/*
 * Answers the add-audio suggestion dialog in EditActivity: exploring opens AudioClipActivity for a
 * result, flagged as a custom template when the launch intent lacks a template extra; declining
 * clears askToAddAudio and starts sharing as a video.
 */
package app.listeners

import android.content.Intent

import com.alvovan.adbanao.activities.AudioClipActivity
import com.alvovan.adbanao.activities.EditActivity
import com.adbanao.R
import app.ui.dialog.AddAudioSuggestDialog

class EditTemplateOptionListener(private val activity: EditActivity) : AddAudioSuggestDialog.AudioSuggestListener {

    override fun onExplore() {
        val intent = Intent(activity, AudioClipActivity::class.java).apply {
            putExtra("is_custom_template", !activity.intent.hasExtra("template"))
        }
        activity.startActivityForResult(intent, activity.audioClipRequestCode)
    }

    override fun onNo() {
        activity.askToAddAudio = false
        val title = activity.getString(R.string.share)
        activity.startShare(title, "Download as Video")
    }
}
