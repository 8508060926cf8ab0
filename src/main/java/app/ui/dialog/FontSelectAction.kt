/*
 * Runs when a font is picked in FontSelectDialog. If a .ttf named after the font is already in the
 * cache directory, it passes the font and the apply-to-all checkbox state to the listener and
 * closes the dialog. Otherwise it shows a progress dialog and downloads the file into the cache,
 * leaving completion to FontDownloadCallback.
 */
package app.ui.dialog

import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.FontModel
import java.io.File

class FontSelectAction(
    private val fragment: FontSelectDialog
) : (FontModel) -> Unit {

    override fun invoke(fontModel: FontModel) {
        val cacheDir = fragment.requireContext().cacheDir
        // This path must match the directory and name given to downloadFile below, fontName plus
        // ".ttf", or downloaded fonts are never found here.
        if (File("${cacheDir?.path}/${fontModel.fontName}.ttf").exists()) {
            Log.d("font_info", "font is present in the cache")
            fragment.listener?.onFontSelected(
                fontModel,
                fragment.requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).isChecked
            )
            fragment.dismiss()
        } else {
            val customProgressDialog = ProgressDialog2()
            customProgressDialog.show(fragment.childFragmentManager, "CustomProgressDialog")
            val bundle = Bundle().apply {
                putString("title", "Downloading Font")
            }
            // ProgressDialog2 reads "title" in onViewCreated.
            customProgressDialog.arguments = bundle
            FileDownloader.downloadFile(
                fontModel.fontFile,
                fragment.requireContext().cacheDir?.path,
                fontModel.fontName + ".ttf",
                FontDownloadCallback(fragment, fontModel, customProgressDialog)
            )
        }
    }
}
