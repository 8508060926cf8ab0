/*
 * Logs a "bookmark_template" analytics event with an empty Bundle each time a template is passed
 * in; the template itself is never read. With a null activity nothing is logged.
 */
package app.listeners

import android.os.Bundle
import com.alvovan.adbanao.activities.ElraTiaTemplateActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.analytics.FirebaseAnalytics

class BookmarkTemplateListener(
    private val activity: ElraTiaTemplateActivity?,
): (GetTemplatesModel) -> Unit
{

    override fun invoke(template: GetTemplatesModel) {
        val firebaseAnalytics = activity?.let { FirebaseAnalytics.getInstance(it) }
        val bundle = Bundle()
        firebaseAnalytics?.logEvent("bookmark_template", bundle)
    }
}
