/*
 * Opens the details screen for a tapped template, passing the template and a page-type extra.
 */
package app.evritia.listeners

import android.content.Intent
import app.evritia.model.EvriTiaTemplate
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity

class OpenEvriTiaDetailsListener(val context: RedesignEvriTiaListActivity) :
    Function1<EvriTiaTemplate, Unit> {
    override fun invoke(evriTiaTemplate: EvriTiaTemplate) {
        val intent = Intent(context, EvriTiaDetailsActivity::class.java)
        intent.putExtra("digi_card", evriTiaTemplate)
        // A null isMultiPage is sent as single, the same way EvriTiaAdapter treats it when hiding
        // its badge.
        intent.putExtra(
            "from",
            if (evriTiaTemplate.isMultiPage == true) "multipage" else "single"
        )
        context.startActivity(intent)
    }

}
