/*
 * Receives a track picked in the background music dialog, keeps its URL on the activity, saves the
 * URL and name under bg_music_url and bg_music_name, and shows the name in the music label.
 */
package app.cartoon.script.dialogs

import android.view.View
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import app.ui.dialog.BackgroundMusicDialog
import app.util.saveString

class BackgroundMusicCallback(
    private val activity: CreateScriptDetailsActivity
) : BackgroundMusicDialog.AudioSelectListener {
    override fun onAudioSelected(audioUrl: String, name: String) {
        activity.backgroundMusicUrl = audioUrl
        saveString("bg_music_url", audioUrl)
        saveString("bg_music_name", name)
        activity.findViewById<TextView>(R.id.backgroundMusicTextView).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.backgroundMusicTextView).text = name
    }
}
