/*
 * Dialog listener whose positive click makes the activity save the sticker image for packId; a
 * negative click does nothing.
 */
package app.sticker.async

import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import app.ui.dialog.CommonDialog.CommonDialogListener

class PackActionListener(private val activity: WhatsappStickerAllActivity, private val packId: String) :
   CommonDialogListener {
   override fun onPositiveClick() {
      activity.saveStickerImage(packId)
   }

   override fun onNegativeClick() = Unit
}
