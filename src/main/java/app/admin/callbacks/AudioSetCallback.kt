package app.admin.callbacks

import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity

/**
 * Sets the received audio on the template and calls generateGif with the stored path.
 */
class AudioSetCallback(
    private val activity: AdminSlideShowCreateActivity, // Activity calling this
    private val audioPath: String? // Path passed on to generateGif
) : Function1<String?, Unit> {

    // Sets the audio in the template and continues with generateGif
    override fun invoke(audio: String?) {
        // Throws when the activity has no template. The audio is set before generateGif is called
        // with the stored audioPath, not with the received value.
        activity.template!!.audio = audio // Attach audio to the template
        activity.generateGif(audioPath)
    }
}
