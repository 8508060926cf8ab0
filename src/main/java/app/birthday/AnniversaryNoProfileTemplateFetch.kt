/*
 * Fetches the anniversary no-profile template through the activity; a null templateData or id is
 * passed on as the text "null".
 */
package app.birthday

import com.alvovan.adbanao.birthday.BirthdaySettingActivity

class AnniversaryNoProfileTemplateFetch(private val activity: BirthdaySettingActivity) {
    suspend operator fun invoke(): Any? {
        return activity.fetchTemplate(
            activity.templateData?.annivTemplateNoProfile.toString()
        )
    }
}
