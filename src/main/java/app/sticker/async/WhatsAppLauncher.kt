/*
 * When the instruction dialog reports completion, opens WhatsApp, falling back to the
 * com.whatsapp.w4b package. It shows a not-installed toast when neither can be started.
 */
package app.sticker.async

import android.content.Intent
import android.widget.Toast
import app.ui.dialog.AddInstructionDialog
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class WhatsAppLauncher(private val activity: WhatsappStickerAllActivity) : AddInstructionDialog.InstructionAddedListener {
    override fun onInstructionAdded() {
        try {
            val launchIntent: Intent? = activity.packageManager.getLaunchIntentForPackage("com.whatsapp")
            // getLaunchIntentForPackage returns null for a package that is not installed, so the
            // second package is tried next.
            if (launchIntent != null) {
                activity.startActivity(launchIntent)
            } else {
                val launchIntent = activity.packageManager.getLaunchIntentForPackage("com.whatsapp.w4b")
                activity.startActivity(launchIntent)
            }
        } catch (e: Exception) {
            // If anything in the first attempt throws, the second package is tried once more
            // before the toast is shown.
            try {
                val launchIntent = activity.packageManager.getLaunchIntentForPackage("com.whatsapp.w4b")
                activity.startActivity(launchIntent)
            } catch (ex: Exception) {
                Toast.makeText(activity, "WhatsApp is not installed on your device", Toast.LENGTH_LONG).show()
                ex.printStackTrace()
            }
        }
    }
}
