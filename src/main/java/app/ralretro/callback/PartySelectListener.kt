/*
 * Handles a tapped party by resetting paging, the industry filter and the shown cards, then
 * reloading. The "common" entry clears partyId and sets industryId to the string "null", which
 * IndustryListCallback treats as unset.
 */
package app.ralretro.callback

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity
import com.alvovan.adbanao.neev.model.NeevParty

class PartySelectListener(private val activity: NeevEvriTiaListActivity) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        activity.industryId = null
        activity.pageNo = 1
        activity.totalPages = 1
        activity.cardList.clear()
        activity.adapter?.notifyDataSetChanged()
        val party = data as NeevParty
        if(party.id == "common"){
            activity.partyId = null
            activity.industryId = "null"
        } else {
            activity.partyId = party.id
        }
        activity.loadCards()
    }
}
