/*
 * Function object that opens MessageTemplateTabActivity for a clicked position, passing that
 * position and the full list of message template types as intent extras.
 */
package app.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.MessageTemplateActivity
import com.alvovan.adbanao.activities.MessageTemplateTabActivity
import com.alvovan.adbanao.model.MessageTemplateType

class TemplateTabLauncher(
    private val activity: MessageTemplateActivity,
    private val messageTemplateTypes: ArrayList<MessageTemplateType>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val mIntent =
            Intent(activity, MessageTemplateTabActivity::class.java)
        mIntent.putExtra("position", position)
        // The list travels as a Serializable extra, so every element must be serializable when the
        // intent is sent.
        mIntent.putExtra("message_template_type_list", messageTemplateTypes)
        activity.startActivity(mIntent)
    }
}
