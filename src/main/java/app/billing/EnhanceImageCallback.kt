/*
 * Turns an image-enhance API reply into a local file. A successful reply's output URL is
 * downloaded into the app cache directory and delivered through FileResultCallback, while a failed
 * status, an error message or a validation error gives callback null.
 */
package app.billing

import android.content.Context
import android.util.Log
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.util2.AppUtils
import com.alvovan.adbanao.model.EnhanceImageResponse
import com.alvovan.adbanao.model.SuperResponse
import java.io.File

internal class EnhanceImageCallback(private val callback: (File?) -> Unit, private val context: Context) : ApiCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        // A result that is not a SuperResponse returns without invoking callback.
        val response = result as? SuperResponse<*> ?: return
        val context = this.context
        val callback = this.callback
        if (response.isStatus) {
            Log.e("filepath", "enhanceFilePath ${context.cacheDir?.path}")
            // response.response must be an EnhanceImageResponse; if it is null or another type,
            // this throws.
            FileDownloader.downloadFile(
                (response.response!! as EnhanceImageResponse).output,
                context.cacheDir?.path,
                AppUtils.appendTimeMillis(AppUtils.newBuilderWithString("temp_enhance"), ".png"),
                FileResultCallback(callback)
            )
        } else {
            callback(null)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        this.callback(null)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        this.callback(null)
    }
}
