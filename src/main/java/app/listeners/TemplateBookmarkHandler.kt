/*
 * Logs a bookmark_template Firebase Analytics event with an empty bundle each time it is invoked.
 * The template argument is not read.
 */
package app.listeners

import android.os.Bundle
import com.alvovan.adbanao.activities.PolticianDetailsActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.analytics.FirebaseAnalytics

class TemplateBookmarkHandler(private val activity: PolticianDetailsActivity) : (GetTemplatesModel) -> Unit {
    override fun invoke(template: GetTemplatesModel) {
        FirebaseAnalytics.getInstance(activity).logEvent("bookmark_template", Bundle())
    }
}
