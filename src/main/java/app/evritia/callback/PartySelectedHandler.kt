/*
 * On a party tap, records the party's id as pendingType, clears and refreshes the party adapter's
 * cards, then fetches page 1 of that party's personal cards.
 */
package app.evritia.callback

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevParty

class PartySelectedHandler(
    val fragment: NeevEvriTiaFragment
) : Function1<NeevParty, Unit> {
    override fun invoke(party: NeevParty) {
        fragment.pendingType = party.id
        fragment.partyAdapter?.cards?.clear()
        fragment.partyAdapter?.notifyDataSetChanged()
        fragment.fetchCards(1, "personal", null, party.id, "Party")
    }
}
