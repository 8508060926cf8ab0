package app.cartoon.script.dialogs

import app.glide.FileUploadUtils
import kotlinx.coroutines.CompletableDeferred

// Completes the deferred with the uploaded url, or with null on failure
class UrlResultCallback(val deferredUrl: CompletableDeferred<String?>) : FileUploadUtils.UploadCallback {
    override fun onSuccess(url: String) {
        deferredUrl.complete(url)
    }

    /**
     * The error text is dropped, so awaiting code only sees null. Only the first completion of the
     * deferred takes effect.
     */
    override fun onError(exception: String) {
        deferredUrl.complete(null)
    }
}
