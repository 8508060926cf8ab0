/*
 * Click handler that copies the customer's contact number to the clipboard as plain text labelled
 * "message", then confirms with a long toast.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.birthday.model.BirthdayCustomer
import com.adbanao.R

class CopyMessageClickListener (private val fragment: StoryFragment, private val customer: BirthdayCustomer) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireContext()
        // A null contact number throws here, before anything reaches the clipboard.
        val message = customer.contactNumber!!
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("message", message)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.copy_to_clip_board),
            Toast.LENGTH_LONG
        ).show()
    }

}
