/*
 * Logs a bookmark_template analytics event with an empty parameter bundle each time a template is
 * passed in; the template itself is never read.
 */
package app.listeners

import android.os.Bundle
import com.alvovan.adbanao.activities.BrandDetailsActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.analytics.FirebaseAnalytics

class BookmarkTemplateHandler(
    private val activity: BrandDetailsActivity?
) : (GetTemplatesModel) -> Unit {

    override fun invoke(template: GetTemplatesModel) {
        // With a null activity there is no analytics instance, so nothing is logged.
        val firebaseAnalytics = activity?.let { FirebaseAnalytics.getInstance(it) }
        val params = Bundle().apply {}
        firebaseAnalytics?.logEvent("bookmark_template", params)
    }
}
