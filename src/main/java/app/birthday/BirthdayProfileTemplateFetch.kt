package app.birthday

import com.alvovan.adbanao.birthday.BirthdaySettingActivity

class BirthdayProfileTemplateFetch(private val activity: BirthdaySettingActivity) {
    /**
     * A null templateData or profile birthday id becomes the literal string "null"
     * through toString(), and that string is passed on as the id.
     */
    suspend operator fun invoke(): Any? {
        return activity.fetchTemplate(
            activity.templateData?.bdayTemplateProfile.toString()
        )
    }
}
