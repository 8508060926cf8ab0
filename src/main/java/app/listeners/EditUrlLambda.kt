/*
 * Receives an audio URL and records it on EditActivity with audioType "audio_url", then processes
 * the media again. Image media goes through processImage with an EditActivityNameLambda; any other
 * media type goes through processVideo.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditUrlLambda(val activity: EditActivity,val fileName:String) : (String?)->Unit{
    override fun invoke(url: String?) {
        activity.audioUrl=url
        activity.audioType= "audio_url"
        if (activity.mediaType=="image_path") {
            activity.processImage(File(activity.mediaPath),EditActivityNameLambda(activity,fileName))
        } else {
            activity.processVideo(fileName,activity.mediaPath)
        }
    }
}
