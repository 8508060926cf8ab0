/*
 * Receives the industry dialog's choice and opens the frame editor. It updates the activity's
 * aspect ratio, resets selectedIndex to -1, and forwards the choice to openEditor with null as the
 * first argument.
 */
package app.admin.callbacks

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import app.ui.dialog.IndustrySelectDialog
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity.Companion.openEditor

class FrameContentSelectionListener(
    private val activity: FrameContentAdminActivity
) : IndustrySelectDialog.OnIndustrySelectedListener {

    override fun onIndustrySelected(
        industyType: String,
        status: Boolean?,
        subCategories: ArrayList<String>?,
        location: String,
        aspectRatio1: String
    ) {

        // No poster size chosen sends "", which keeps the ratio the screen already holds.
        activity.aspectRatio = aspectRatio1.ifEmpty { activity.aspectRatio }
        activity.selectedIndex = -1

        // The dialog's "Personal" industry is passed on as "Politician". Any other type goes
        // through unchanged.
        activity.openEditor(
            null,
            if (industyType == "Personal") "Politician" else industyType,
            status,
            subCategories,
            location
        )
    }
}
