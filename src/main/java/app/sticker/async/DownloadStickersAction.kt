/*
 * Invoked with a path string, it starts one download per template into the app cache directory,
 * each reported to a new StickerDownloadCallback that shares the activity and progress dialog.
 */
package app.sticker.async

import app.collage.template.download.FileDownloader
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class DownloadStickersAction(
    private val sortTemplates: List<SortTemplateModel>,
    private val activity: WhatsappStickerAllActivity,
    private val dialog: ProgressDialog2
) : (String) -> Unit {
    override fun invoke(stickerDirectoryPath: String) {


        for (templateModel in sortTemplates) {

            // The file name comes from the URL's hashCode, so equal URLs map to one file; a null
            // sampleImage throws here.
            FileDownloader.downloadFile(templateModel.sampleImage!!,
                activity.cacheDir.path,
                "sticker_${templateModel.sampleImage!!.hashCode()}.png",
                StickerDownloadCallback(activity, dialog))
        }

    }
}
