/*
 * Opens NeevEvriTiaListActivity for a tapped CardItem, passing a fixed title, page 1 of 1 and the
 * item's id as industry_id, or an empty string when that id is null.
 */
package app.evritia.callback

import android.content.Intent
import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import data.industry.model.CardItem

class IndustryClickHandler(
    val fragment: NeevEvriTiaFragment
) : (CardItem) -> Unit {
    override fun invoke(industry: CardItem) {
        val intent = Intent(fragment.activity, NeevEvriTiaListActivity::class.java)
        intent.putExtra("title", "Industries wise cards")
        intent.putExtra("pageNo", 1)
        intent.putExtra("totalPage", 1)
        intent.putExtra("industry_id", industry.id ?: "")
        fragment.startActivity(intent)
    }
}
