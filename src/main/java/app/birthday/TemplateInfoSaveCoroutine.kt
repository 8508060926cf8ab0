/*
 * Applies the loaded template data as the activity's defaults, then refreshes the shared
 * templateCallback if one is set.
 */
package app.birthday

import com.alvovan.adbanao.birthday.BirthdaySettingActivity

class TemplateInfoSaveCoroutine(private val activity: BirthdaySettingActivity) {
    operator fun invoke() {
        activity.setDefaultData()
        BirthdaySettingActivity.templateCallback?.refresh()
    }
}
