/*
 * Fetches personal cards for a selected page, up to the fragment's partyPosition, for the party of
 * the first card held; indexing throws if cards is empty.
 */
package app.evritia.callback

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevEvriTia

class PartyWisePageSelectedHandler(
    val fragment: NeevEvriTiaFragment,
    val cards: ArrayList<NeevEvriTia>
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        if (position <= fragment.partyPosition) {
            fragment.fetchCards(
                position,
                "personal",
                null,
                cards[0].partyId,
                "Party"
            )
        }
    }
}
