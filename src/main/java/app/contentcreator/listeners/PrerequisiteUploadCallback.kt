/*
 * Returns a download result to the prerequisite screen's UI thread, running a tick runnable on
 * failure and a delay runnable once the file arrives.
 */
package app.contentcreator.listeners

import app.util.FileDownloadListener
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import java.io.File
import java.io.IOException

class PrerequisiteUploadCallback(
    private val activity: PartnerCcTemplatePrerequisiteActivity
) : FileDownloadListener {

    override fun onError(e: IOException) {
        activity.runOnUiThread(PartnerTemplateTickRunnable(activity))
    }

    override fun onDownloaded(file: File) {
        activity.runOnUiThread(PartnerTemplateDelayRunnable(activity))
    }
}
