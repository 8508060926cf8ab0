/*
 * On Excel upload completion, refreshes the setting screen's registered template callback, if any.
 */
package app.birthday

import app.birthday.dialog.ExcelUploadDialog
import com.alvovan.adbanao.birthday.BirthdaySettingActivity

internal class RefreshListenerImpl : ExcelUploadDialog.UploadCallback {
    override fun onComplete() {
        BirthdaySettingActivity.templateCallback?.refresh()
    }
}
