/*
 * Click handler that copies the link of the card at a fixed adapter position to the clipboard as
 * plain text and shows a toast.
 */
package app.evritia.adapter2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

class CardLinkCopyListener(
    val holder: MyCardAdapter.MyCardViewHolder,
    val adapter: MyCardAdapter,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Copy to clipboard
        val clipboard = holder.copyButton.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The position was captured at bind time, so this reads whatever card sits at that index
        // when clicked.
        val clipData: ClipData = ClipData.newPlainText("NeevCardLink", adapter.cards[position].cardLink)
        clipboard.setPrimaryClip(clipData)
        Toast.makeText(holder.copyButton.context, "Card Link copy to clipboard", Toast.LENGTH_LONG).show()
    }

}
