/*
 * Removes one selected image from the generator screen when the user confirms the dialog, then
 * refreshes the adapter; cancelling does nothing.
 */
package app.contentcreator.listeners

import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity

class ImageRemoveCallback(
    private val activity: ImageGeneratorActivity,
    private val position: Int
) : CommonDialog.CommonDialogListener {

    override fun onPositiveClick() {
        // The position is captured when the dialog is built, so it must still be a valid index
        // into selectedImages at the moment of confirmation.
        activity.selectedImages.removeAt(position)
        activity.selectedAdapter?.notifyDataSetChanged()
    }

    override fun onNegativeClick() {}
}
