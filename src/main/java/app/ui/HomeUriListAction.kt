package app.ui

import com.alvovan.adbanao.fragment.HomeFragment

/**
 * Forwards the selected list unchanged to HomeFragment.onUrisSelected.
 */
class HomeUriListAction(private val target: HomeFragment) : Function1<List<*>, Unit> {
    override fun invoke(uriList: List<*>) {
        target.onUrisSelected(uriList)
    }
}
