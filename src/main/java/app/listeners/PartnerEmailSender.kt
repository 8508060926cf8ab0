/*
 * Turns a submitted contact form into an email draft. The subject names the position, the
 * recipient comes from a string resource, and the body is the message, a blank line, the name and
 * the mobile number.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.alvovan.adbanao.activities.PartnerWithUsActivity
import com.adbanao.R
import app.util.ContactMessageDialog

class PartnerEmailSender(
    private val position: String,
    private val activity: PartnerWithUsActivity
) : ContactMessageDialog.ContactListener {

    override fun onSubmit(message: String, name: String, mobileNumber: String) {

        val emailIntent = Intent(Intent.ACTION_SEND)

        emailIntent.type = "message/rfc822"
        // For position "Designer" the subject reads "Join as Designer".
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Join as $position")
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(activity.getString(R.string.adbanao_email_id))
        )

        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            "$message\n\n$name\n$mobileNumber"
        )
        // The intent is limited to one app package. If that app is absent, startActivity throws
        // ActivityNotFoundException, and the catch shows a toast instead.
        emailIntent.setPackage("com.google.android.gm")
        try {
            activity.startActivity(emailIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                activity.getString(R.string.email_client_is_not_installed), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
