/*
 * Suspend wrapper that only calls callAllTemplates on the birthday home activity.
 */
package app.birthday

import com.alvovan.adbanao.birthday.BirthdayHomeActivity

internal suspend inline fun templateByIdContinuation(activity: BirthdayHomeActivity) {
    activity.callAllTemplates()
}
