/*
 * Carries out the three outcomes of TemplateConfirmDialog for AdminCreateSceneActivity, working on
 * the scriptList entry at selectedPosition. Creating your own opens the editor with that entry's
 * template, and confirming opens it with the given template; both dismiss the dialog at once.
 * Choosing a layout stores it, along with its sample image as the background, and refreshes the
 * adapter.
 */
package app.cartoon.script.dialogs

import android.os.Handler
import android.os.Looper
import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateSceneActivity
import com.alvovan.adbanao.model.GetTemplatesModel

// Applies the choice made in the template confirmation dialog to the selected scene
class SceneTemplateCallback(
    val activity: AdminCreateSceneActivity,
    val dialog: TemplateConfirmDialog
) : TemplateConfirmDialog.TemplateSelectionListener {
    override fun onCreateOwnRequested() {
        AdminCreateSceneActivity.openEditActivity(
            activity,
            activity.scriptList[activity.selectedPosition].template
        )
        dialog.dismiss()
    }

    override fun onLayoutSelected(layout: GetTemplatesModel) {
        activity.scriptList[activity.selectedPosition].template = layout
        if (activity.selectedPosition != -1) {

            activity.scriptList[activity.selectedPosition].template = layout
            // A null sample_image becomes an empty background.
            activity.scriptList[activity.selectedPosition].background = layout.sample_image ?: ""
            activity.adapter?.notifyDataSetChanged()
        }
        // The dismiss is posted to the main thread and runs 100 ms later instead of right away.
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
        }, 100)
    }

    override fun onTemplateConfirmed(template: GetTemplatesModel) {
        AdminCreateSceneActivity.openEditActivity(activity, template)
        dialog.dismiss()
    }
}
