package app.video.task

import android.content.Context
import android.util.Log
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.TemplatesImageModel
import kotlinx.coroutines.CompletableDeferred

/**
 * Downloads a single image of a template into the cache directory.
 * 
 * @param imageModel The TemplatesImageModel containing the image URL to download
 * @param template The GetTemplatesModel containing template information
 * @param context The Android context for accessing cache directory
 * @return A Pair of (imageUrl, localPath)
 *         where imageUrl is the original URL from TemplatesImageModel
 *         and localPath is the filesystem path where the image was cached,
 *         or null if download failed.
 */
suspend fun downloadTemplateImage(
    imageModel: TemplatesImageModel,
    template: GetTemplatesModel,
    context: Context
): Pair<String, String?> {
    // Generate a unique file name for this image
    val fileName = "adbanao_${template.sample_image.hashCode()}_${imageModel.image_url!!.hashCode()}.png"
    
    // Log download attempt
    Log.e("TemplateToImage", "image_url: ${imageModel.image_url} $fileName")
    
    // Download the image
    val deferred = CompletableDeferred<String?>()
    
    // The file name depends only on the two hash codes, so the same template and URL always map to
    // the same cache file. The callback completes the deferred with the saved path, or null on
    // error, and the await below suspends until then.
    FileDownloader.downloadFile(
        imageModel.image_url!!,
        context.cacheDir?.path,
        fileName,
        DeferredDownloadCallback(deferred)
    )
    
    // Wait for the download to complete
    val path = deferred.await()
    
    // Return the imageUrl and path
    return Pair(imageModel.image_url!!, path)
}
