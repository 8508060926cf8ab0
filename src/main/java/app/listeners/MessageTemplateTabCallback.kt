/*
 * After a template is saved, reloads the posters in the activity's home fragment.
 */
package app.listeners

import app.ui.EditTemplateDialogFragment
import com.alvovan.adbanao.activities.MessageTemplateTabActivity

class MessageTemplateTabCallback(private val activity: MessageTemplateTabActivity) :
    EditTemplateDialogFragment.OnSaveListener {

    override fun onSave() {
        activity.homeFragment.loadPosters()
    }
}
