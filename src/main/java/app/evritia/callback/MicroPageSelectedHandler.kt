/*
 * Fetches "micro_card" cards for a selected page, but only when the position is at most the
 * fragment's microPosition.
 */
package app.evritia.callback

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment

class MicroPageSelectedHandler(
    val fragment: NeevEvriTiaFragment
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        if (position <= fragment.microPosition) {
            fragment.fetchCards(position, "micro_card", null, null, "Micro")
        }
    }
}
