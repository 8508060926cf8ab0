/*
 * Opens AllEvriTiaActivity for a tapped industry after resetting the list activity's paging
 * fields. It passes the industry id as industry_id and is_multipage as 0, so the chosen industry
 * opens there with is_multipage 0.
 */
package app.evritia.listeners

import android.content.Intent
import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity
import com.alvovan.adbanao.model.SubIndustry

class RedesignIndustrySelectListener(private val activity: RedesignEvriTiaListActivity) : (SubIndustry) -> Unit{
    override fun invoke(industry: SubIndustry) {
        // Paging is reset here before the chosen industry opens in AllEvriTiaActivity with
        // is_multipage 0.
        activity.pageIndex = 0 ; activity.pageOffset=1
        val intent = Intent(activity, AllEvriTiaActivity::class.java)
        intent.putExtra("industry_id", industry.id)
        intent.putExtra("is_multipage", 0)
        activity.startActivity(intent)
    }
}
