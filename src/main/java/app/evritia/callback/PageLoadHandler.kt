/*
 * Fetches a page of personal cards when the requested page number is at most
 * fragment.personalPosition; a null or non-numeric argument makes the cast throw.
 */
package app.evritia.callback

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment

class PageLoadHandler(
    val fragment: NeevEvriTiaFragment,
    ) : (Any?) -> Unit {
    override fun invoke(pageNo: Any?) {
        val page = (pageNo as Number).toInt()
        if (page <= fragment.personalPosition) {
            fragment.fetchCards(page, "personal", "null", null, "Personal")
        }
    }
}
