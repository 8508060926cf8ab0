/*
 * When invoked with a chosen card, starts EvriTiaDetailsActivity with the card under "digi_card"
 * and a "from" extra that tells multi-page cards from single ones.
 */
package app.evritia.listeners

import android.content.Intent
import app.evritia.model.EvriTiaTemplate
import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity

/** Opens the details of a card chosen in the list of all cards. */
class OpenEvriTiaDetailsAction(private val activity: AllEvriTiaActivity) : Function1<EvriTiaTemplate, Unit> {
    override fun invoke(evriTiaTemplate: EvriTiaTemplate) {
        val intent = Intent(activity, EvriTiaDetailsActivity::class.java)
        intent.putExtra("digi_card", evriTiaTemplate)
        // A null isMultiPage counts as "single", since only an exact true selects "multipage".
        intent.putExtra("from", if (evriTiaTemplate.isMultiPage == true) "multipage" else "single")
        activity.startActivity(intent)
    }
}
