/*
 * Records the received audio URL on the edit screen with the kind "audio_url". If the source type
 * is "image_path" it reprocesses the image file; otherwise it attaches the audio directly.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class AudioUrlCallback(
    private val activity: EditActivity,
    text: String,
) : Function1<String?, Unit> {

    private val text = text
    override fun invoke(url: String?) {
        activity.audioUrl = url
        activity.audioKind = "audio_url"

        if (activity.sourceType == "image_path") {
            activity.processImage(
                File(activity.imagePath), EditTextCommitHandler(activity, text)
            )
        } else {
            activity.attachAudio(text, activity.imagePath)
        }
    }
}
