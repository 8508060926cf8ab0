/*
 * Fetches For You cards for a selected page up to forYouPosition, filtered by the first card's
 * subIndustryId; indexing throws if cards is empty.
 */
package app.evritia.callback

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevEvriTia

class ForYouPageSelectedHandler(
    val fragment: NeevEvriTiaFragment,
    val cards: ArrayList<NeevEvriTia>
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        if (position <= fragment.forYouPosition) {
            fragment.fetchCards(position, null, cards[0].subIndustryId, "", "For You")
        }
    }
}
