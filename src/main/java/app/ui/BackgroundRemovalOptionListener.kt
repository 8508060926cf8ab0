/*
 * Opens the background removal screen from the story fragment when the dialog's positive button is
 * pressed; the negative button does nothing.
 */
package app.ui

import android.content.Intent
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import app.ui.dialog.CommonDialog

// Listener for the background removal option
class BackgroundRemovalOptionListener(private val fragment: StoryFragment) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        fragment.startActivity(Intent(fragment.requireContext(), BackgroundRemovalActivity::class.java))
    }
    override fun onNegativeClick() {}
}
