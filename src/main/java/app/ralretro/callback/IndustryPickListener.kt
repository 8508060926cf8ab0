/*
 * Handles a tapped industry by storing its id, resetting paging to page 1 and clearing the shown
 * cards before reloading.
 */
package app.ralretro.callback

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity
import data.industry.model.CardItem

class IndustryPickListener(private val activity: NeevEvriTiaListActivity) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val cardItem = data as CardItem
        activity.industryId = cardItem.id
        activity.pageNo = 1
        activity.totalPages = 1
        activity.cardList.clear()
        activity.loadCards()
    }
}
