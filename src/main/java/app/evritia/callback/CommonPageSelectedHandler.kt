/*
 * Fetches the Common section's cards for a selected page, but only when the position is at most
 * the fragment's commonPosition.
 */
package app.evritia.callback

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment

class CommonPageSelectedHandler(
    val fragment: NeevEvriTiaFragment
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        if (position <= fragment.commonPosition) {
            fragment.fetchCards(position, null, "null", null, "Common")
        }
    }
}
