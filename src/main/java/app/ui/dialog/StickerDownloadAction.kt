/*
 * Called by StickerBottomDialog with a sticker URL and id. When isFreeUser is true it shows a
 * titled progress dialog and downloads the sticker as a .gif into the activity cache, passing the
 * outcome to StickerDownloadCallback. Otherwise it does nothing.
 */
package app.ui.dialog

import android.os.Bundle
import app.collage.template.download.FileDownloader
import com.adbanao.R

class StickerDownloadAction(
    private val fragment: StickerBottomDialog,
    private val stickerName: String
) : (String, String) -> Unit {

    override operator fun invoke(stickerUrl: String, id: String) {
        if (fragment.isFreeUser) {
            val customProgressDialog = ProgressDialog2()
            val bundle = Bundle()
            bundle.putString("title", fragment.getString(R.string.downloading_dot_dot))
            // Arguments are set before show, so the title is in place when ProgressDialog2 reads
            // it in onViewCreated.
            customProgressDialog.arguments = bundle
            customProgressDialog.show(fragment.childFragmentManager, "CustomProgressDialog")

            FileDownloader.downloadFile(
                stickerUrl,
                fragment.requireActivity().cacheDir.path,
                System.currentTimeMillis().toString() + ".gif",
                StickerDownloadCallback(
                    fragment,
                    customProgressDialog,
                    stickerUrl,
                    id,
                    stickerName
                )
            )
        }
    }
}
