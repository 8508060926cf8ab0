/*
 * Shares a politician's deeplink as plain text through the system share action. Before sharing, it
 * logs a "politician_share" analytics event carrying the politician's name.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import com.alvovan.adbanao.model.PoliticianModel
import com.google.firebase.analytics.FirebaseAnalytics

class SpeakerShareHandler(
    private val fragment : androidx.fragment.app.Fragment
) : (PoliticianModel) -> Unit {
    override fun invoke(politician: PoliticianModel) {
        val context = fragment.requireContext()
        // The event is logged before the share starts, so it is recorded even if the user cancels
        // the share.
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("politician_name", politician.name)
        analytics.logEvent("politician_share", bundle)

        // This is a bare ACTION_SEND with no chooser, so the system resolves the target app. If no
        // app handles text/plain, startActivity throws ActivityNotFoundException.
        fragment.startActivity(Intent().apply {
            this.action = Intent.ACTION_SEND
            // A null deeplink or name is written into the text as "null" by the Kotlin string
            // template.
            this.putExtra(
                Intent.EXTRA_TEXT, "Create Birthday Posters & Videos for your Leader " + politician.name +
                        " in single click on Postify App\n" +
                        "Try it now for Free from:\n" +
                        "${politician.deeplink}"
            )
            this.type = "text/plain"
        })
    }
}
