/*
 * Copies the digital card URL to the clipboard as plain text labelled "digital_card", then shows a
 * long toast; the owning dialog supplies both the activity and the context.
 */
package app.evritia.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class CopyLinkClickListener(
    private val dialog: app.evritia.click.DigitalCardDialogFragment,
    private val url: String
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        val clipboard =
            dialog.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("digital_card", url)
        clipboard.setPrimaryClip(clip)
        android.widget.Toast.makeText(
            dialog.requireContext(),
            "Link copied successfully",
            android.widget.Toast.LENGTH_LONG
        ).show()
    }
}
