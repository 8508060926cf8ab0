/*
 * Logs a "politician_share" analytics event with the politician's name, then offers a plain-text
 * share containing the name and the politician's deeplink.
 */
package app.ui

import android.content.Intent
import app.util2.AppUtils
import com.alvovan.adbanao.model.PoliticianModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda

/** Shares a politician from either list of ListBrandsActivity (all politicians or the followed ones). */
class PoliticianShareLambda(private val fragment: androidx.fragment.app.Fragment) :
    Lambda<Unit>(1), Function1<PoliticianModel, Unit> {
    override fun invoke(politician: PoliticianModel) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireContext())
        firebaseAnalytics.logEvent(
            "politician_share",
            AppUtils.newBundleOne("politician_name", politician.name)
        )
        val sharingIntent = Intent()
        sharingIntent.action = "android.intent.action.SEND"
        // putExtra returns the same Intent, so the chained type assignment lands on sharingIntent;
        // the intent is started directly, without a chooser.
        sharingIntent.putExtra(
            "android.intent.extra.TEXT",
            "Create Birthday Posters & Videos for your Leader " + politician.name + " in single click on PosterPal App\nTry it now for Free from:\n" + politician.deeplink
        )
            .type = "text/plain"
        fragment.startActivity(sharingIntent)
    }
}
