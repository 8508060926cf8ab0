package app.evritia.callback

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevEvriTia

class CommonCardClickHandler(
    val fragment: NeevEvriTiaFragment
) : Function1<NeevEvriTia, Unit> {
    override fun invoke(card: NeevEvriTia) {
        // The label tells openEvriTia which section the card came from.
        NeevEvriTiaFragment.openEvriTia(fragment, card, "Common Cards")
    }
}
