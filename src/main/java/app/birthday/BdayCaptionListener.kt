/*
 * Stores the birthday caption picked in the message dialog on the activity's template data, shows
 * it in the birthday caption view and reloads the activity.
 */
package app.birthday

import android.widget.TextView
import app.birthday.dialog.BirthdayMessageDialog
import com.alvovan.adbanao.R
import com.alvovan.adbanao.birthday.BirthdayHomeActivity
import com.alvovan.adbanao.birthday.BirthdaySettingActivity

internal class BdayCaptionListener(private val activity: BirthdaySettingActivity) : BirthdayMessageDialog.MessageSelectionListener {

    override fun onMessageSelected(value: String) {
        activity.templateData?.let { it.bdayMessage = value }
        // The view reads back the stored value, so null template data leaves it with null text.
        activity.findViewById<TextView>(R.id.txtBdayActualCaption).text = activity.templateData?.bdayMessage

        BirthdayHomeActivity.defaultValue
        activity.reloadWithAuth(true)
    }
}
