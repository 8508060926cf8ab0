/*
 * Copies the given text to the system clipboard as a plain-text clip labelled "message" and shows
 * a long toast to confirm it. The clipboard service and the toast both use the holder's item view
 * context, not the clicked view.
 */
package app.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.view.View
import android.widget.Toast

import com.adbanao.R

class CopyTextClickListener(
    private val holder: CaptionAdapter.CaptionHolder,
    private val text: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val clipboard: ClipboardManager =
            holder.itemView.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("message", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            holder.itemView.context,
            holder.itemView.context.getString(R.string.copy_to_clip_board),
            Toast.LENGTH_LONG
        ).show()
    }
}
