/*
 * Implements Function1 so it can be passed wherever HomeAdapter expects a (GetTemplatesModel) ->
 * Unit callback.
 */
package app.ui.adapter

import android.os.Bundle
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the bookmark_template analytics event. */
class BookmarkTemplateAnalyticsHandler (
    val presenter: HomeAdapter
) : Function1<GetTemplatesModel, Unit> {

    /**
     * The template argument is ignored and the event carries an empty Bundle; with a null context,
     * nothing is logged.
     */
    override fun invoke(template: GetTemplatesModel) {
        val context = presenter.context
        var firebaseAnalytics: FirebaseAnalytics? = null
        if (context != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        val bundle = Bundle()
        firebaseAnalytics?.logEvent("bookmark_template", bundle)
    }
}
