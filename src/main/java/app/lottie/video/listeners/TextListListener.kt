/*
 * Applies saved text edits: it flags the activity as changed and updates each Lottie text layer by
 * key.
 */
package app.lottie.video.listeners

import app.talnedor.TextChangeDialogFragment
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity

class TextListListener(private val activity: LottieVideoMackerActivity) : TextChangeDialogFragment.TextSavedListener {

    override fun onTextSaved(textList: HashMap<String, String>) {
        activity.hasChanges = true
        textList.forEach {
            val key = it.key
            val value = it.value
            activity.updateTextLayer(key, value)
        }
        // Assignment replaces the previous map, so keys absent from this edit are no longer in
        // textReplacements.
        activity.textReplacements = textList
    }

}
