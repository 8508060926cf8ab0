/*
 * Confirmation listener that removes the source image at a fixed position from the AI image screen
 * and refreshes its adapter when the user agrees.
 */
package app.contentcreator.listeners

import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity

class RemoveSourceCallback(
    private val activity: AiImageMakerActivity,
    private val position: Int
) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        // The position is captured when the dialog is built, so it must still be in range when the
        // user confirms.
        activity.selectedSources!!.removeAt(position)
        activity.imageAdapter?.notifyDataSetChanged()
    }

    override fun onNegativeClick() {
        // No operation
    }
}
