package app.video.task

import android.app.Activity
import android.content.Context
import com.alvovan.adbanao.model.GetTemplatesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object TemplateFileTask {
    /**
     * The template's picture as a file in the cache directory: its sample image, downloaded. Null
     * when the template has no sample image or the download fails.
     */
    suspend fun createTemplateFile(
        template: GetTemplatesModel,
        isVideo: Boolean,
        context: Context,
        activity: Activity
    ): File? = withContext(Dispatchers.IO) {
        val url = template.sample_image ?: return@withContext null
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body ?: return@withContext null
                if (!response.isSuccessful) return@withContext null
                val file = File(context.cacheDir, "template_${url.hashCode()}.png")
                file.writeBytes(body.bytes())
                file
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
