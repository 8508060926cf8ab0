/*
 * Logs a bookmark_template analytics event with an empty Bundle each time it is invoked. The
 * template argument is never read, and nothing is logged when the adapter's context is null.
 */
package app.ui.adapter

import android.os.Bundle
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.analytics.FirebaseAnalytics

class BookmarkTemplateCallback (
    val adapter: CategoryAdapter2
) : (GetTemplatesModel) -> Unit {
    override fun invoke(tempalte: GetTemplatesModel) {
        val mFirebaseAnalytics: FirebaseAnalytics? = adapter.context?.let { FirebaseAnalytics.getInstance(it) }
        val parms = Bundle()
        mFirebaseAnalytics?.logEvent("bookmark_template",parms)
    }
}
