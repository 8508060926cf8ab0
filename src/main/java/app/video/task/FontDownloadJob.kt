/*
 * Downloads the font named by a template text model from ApiClient.fontBaseUrl into the app's
 * cache directory. It suspends until the download callback completes a deferred value with the
 * saved path.
 */
package app.video.task

import android.content.Context
import app.network.ApiClient

import com.alvovan.adbanao.model.TemplateTextModel

import java.io.File

import kotlinx.coroutines.CompletableDeferred
import app.collage.template.download.FileDownloader

class FontDownloadJob(private val model: TemplateTextModel, private val context: Context) {

    suspend fun run(): Pair<String, String?> {
        val url = "${ApiClient.fontBaseUrl}${model.font}"
        // Throws NullPointerException when the model has no font, before any download starts.
        val font = model.font!!
        // The downloader reports through a callback, which completes the deferred result
        val deferred = CompletableDeferred<String?>()
        val cacheDir: File? = context.cacheDir
        FileDownloader.downloadFile(url, cacheDir?.path, font, DeferredDownloadCallback(deferred))
        val path = deferred.await()
        // The path may be null; the pair keys it by the font name.
        return Pair(model.font!!, path)
    }
}
