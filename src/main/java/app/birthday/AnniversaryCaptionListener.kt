/*
 * Stores the anniversary caption picked in the message dialog on the activity's template data,
 * shows it in its caption view and reloads the activity.
 */
package app.birthday

import android.widget.TextView
import app.birthday.dialog.BirthdayMessageDialog
import com.alvovan.adbanao.R
import com.alvovan.adbanao.birthday.BirthdayHomeActivity
import com.alvovan.adbanao.birthday.BirthdaySettingActivity

internal class AnniversaryCaptionListener(private val activity: BirthdaySettingActivity) : BirthdayMessageDialog.MessageSelectionListener {

    override fun onMessageSelected(value: String) {
        // With no template data, nothing is stored and the view below gets null text.
        activity.templateData?.let { it.annivMessage = value }
        BirthdayHomeActivity.defaultValue
        activity.findViewById<TextView>(R.id.txtAnniActualCaption).text = activity.templateData?.annivMessage

        activity.reloadWithAuth(true)
    }
}
