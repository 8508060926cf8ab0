package app.video.task

import android.content.Context
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.GetTemplatesModel
import kotlinx.coroutines.CompletableDeferred

/**
 * Job that downloads the background image from a template.
 * 
 * @param template The GetTemplatesModel containing the background image URL
 * @param context The Android context for accessing cache directory
 * @return A Pair of (backgroundImageUrl, localPath) where localPath is null if download failed
 */
suspend fun downloadBackgroundImage(
    template: GetTemplatesModel,
    context: Context
): Pair<String, String?> {
    // Throws if the template has no background image path, so callers must check it first.
    val backgroundImageUrl = template.background_image_path!!
    
    // Generate a unique file name for this image
    val fileName = "${template.sample_image.hashCode()}_${template.background_image_path!!.hashCode()}.png"
    
    // Download the image using a deferred completable
    val deferred = CompletableDeferred<String?>()
    
    // The callback completes the deferred with the saved path, or null when the download fails.
    // The returned URL is the one read before downloading.
    FileDownloader.downloadFile(
        backgroundImageUrl,
        context.cacheDir?.path,
        fileName,
        DeferredDownloadCallback(deferred)
    )
    
    // Wait for the download to complete
    val path = deferred.await()
    
    // Return the backgroundUrl and path
    return Pair(template.background_image_path!!, path)
}
