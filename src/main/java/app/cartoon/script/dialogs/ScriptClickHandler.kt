/*
 * Handles a click on a script row in the admin scene screen. It records the row's position in
 * scriptList, then opens the edit screen for the script's template when the intent type is
 * template. Otherwise it shows a TemplateConfirmDialog for that template, with a
 * SceneTemplateCallback as its listener.
 */
package app.cartoon.script.dialogs

import android.os.Bundle
import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateSceneActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData

class ScriptClickHandler(
    private val activity: AdminCreateSceneActivity
) : (ScriptData) -> Unit {
    override fun invoke(script: ScriptData) {
        activity.selectedPosition = activity.scriptList.indexOf(script)
        if (activity.intent.getStringExtra("type") == "template") {
            AdminCreateSceneActivity.openEditActivity(activity, script.template)
        } else {
            val templateConfirm = TemplateConfirmDialog().apply {
                arguments = Bundle().apply {
                    // The labeled activity is needed because inside the dialog's apply block a
                    // bare activity would resolve to the fragment's own activity property.
                    putString("aspect_ration", this@ScriptClickHandler.activity.intent.getStringExtra("aspect_ratio"))
                    putParcelable("template", this@ScriptClickHandler.activity.scriptList[this@ScriptClickHandler.activity.selectedPosition].template)
                    putBoolean("show_change_character", true)
                }
                listener = SceneTemplateCallback(this@ScriptClickHandler.activity, this)
            }
            templateConfirm.show(activity.supportFragmentManager, "CartoonLayoutConfirmDialog")
        }
    }
}
