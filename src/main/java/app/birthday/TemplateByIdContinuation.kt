package app.birthday

import com.alvovan.adbanao.birthday.BirthdayHomeActivity

internal suspend inline fun templateByIdContinuation(activity: BirthdayHomeActivity) {
    // Called with null.
    activity.getTemplateById(null)
}
