/*
 * Stores the downloaded file's path in template.effect; a null file sets it to null, and download
 * errors are ignored.
 */
package app.ui

import app.util.FileDownloadListener
import com.alvovan.adbanao.model.GetTemplatesModel
import java.io.File
import java.io.IOException

class EffectPathCallback(val template: GetTemplatesModel):FileDownloadListener {
    override fun onDownloaded(file: File?) {
        template.effect=file?.path

    }

    override fun onError(e: IOException?) {

    }
}
