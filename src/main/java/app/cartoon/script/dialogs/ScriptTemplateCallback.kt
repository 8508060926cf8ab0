/*
 * Carries out the three outcomes of TemplateConfirmDialog for a single ScriptData entry that is
 * passed in directly, instead of one looked up by position. Choosing a layout updates the entry's
 * template and its background, taken from the sample image or set empty when there is none. It
 * then refreshes the adapter and dismisses the dialog 100 ms later.
 */
package app.cartoon.script.dialogs

import android.os.Handler
import android.os.Looper
import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateScriptActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import com.alvovan.adbanao.model.GetTemplatesModel

// Applies the choice made in the template confirmation dialog to one script entry
class ScriptTemplateCallback(
    val activity: AdminCreateScriptActivity,
    val scriptData: ScriptData,
    val dialog: TemplateConfirmDialog
) : TemplateConfirmDialog.TemplateSelectionListener {
    override fun onCreateOwnRequested() {
        // Opens the entry's current template, not one chosen in the dialog.
        activity.openEditor(scriptData.template)
        dialog.dismiss()
    }

    override fun onLayoutSelected(layout: GetTemplatesModel) {
        scriptData.template = layout
        scriptData.background = layout.sample_image ?: ""
        activity.adapter?.notifyDataSetChanged()

        // The dismiss is delayed 100 ms on the main thread, after the adapter refresh.
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
        }, 100)
    }

    override fun onTemplateConfirmed(template: GetTemplatesModel) {
        activity.openEditor(template)
        dialog.dismiss()
    }
}
