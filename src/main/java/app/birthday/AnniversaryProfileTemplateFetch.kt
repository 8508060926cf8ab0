/*
 * Fetches the anniversary profile template through the activity; a null templateData or id is
 * passed on as the text "null".
 */
package app.birthday

import com.alvovan.adbanao.birthday.BirthdaySettingActivity

class AnniversaryProfileTemplateFetch(private val activity: BirthdaySettingActivity) {
    suspend operator fun invoke(): Any? {
        return activity.fetchTemplate(
            activity.templateData?.annivTemplateProfile.toString()
        )
    }
}
