/*
 * Logs a "bookmark_template" analytics event with an empty Bundle for each template passed in,
 * without reading the template. A null activity skips logging.
 */
package app.listeners

import android.os.Bundle
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.analytics.FirebaseAnalytics

class SubcategoryBookmarkListener(
    private val activity: SubcategoryListActivity?,
): ((GetTemplatesModel) -> Unit)
{
    override fun invoke(template: GetTemplatesModel) {
        val firebaseAnalytics = activity?.let { FirebaseAnalytics.getInstance(it) }
        val bundle = Bundle()
        firebaseAnalytics?.logEvent("bookmark_template", bundle)
    }

}
