/*
 * Passes the selected NeevEvriTia to NeevEvriTiaFragment.openEvriTia along with this fragment and
 * the fixed source label "Professional cards".
 */
package app.evritia.callback

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevEvriTia

class ProfessionalCardSelectHandler(
    val fragment: NeevEvriTiaFragment,
) : (NeevEvriTia) -> Unit {
    override fun invoke(card: NeevEvriTia) {
        NeevEvriTiaFragment.openEvriTia(fragment, card, "Professional cards")
    }
}
