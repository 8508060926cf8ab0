/*
 * Takes a URL and chooses how the edit screen prepares its media for it: a local audio file is
 * processed, a remote sample audio is downloaded into the cache directory first, and otherwise an
 * image file is processed or the media is applied directly.
 */
package app.listeners

import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditAudioCallback(private val activity: EditActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        if (activity.mediaKind == "audio_path") {
            EditActivity.processAudioFile(activity,File(activity.mediaPath),EditUrlLambda(activity,url))
        } else if (activity.mediaPath?.contains("sample_audio") == true && activity.mediaPath?.contains("https://firebasestorage") == true) {
            // The download name is just the current time in milliseconds plus .mp3, because
            // File(...).name returns that string unchanged.
            FileDownloader.downloadFile(activity.mediaPath,activity.cacheDir.path,File("${System.currentTimeMillis()}.mp3").name, FileDownloadCallback2(activity,url))
        }else {
            if (activity.mediaType == "image_path") {
                EditActivity.processImageFile(activity,File(activity.imagePath),EditNameCallback(activity,url))
            } else {
                EditActivity.applyMedia(activity,url,activity.imagePath)
            }
        }
    }
}
