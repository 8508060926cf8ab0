/*
 * Reacts to an industry tap on AllEvriTiaActivity. Only when the tapped id differs from the
 * current one does it reset paging, store the new id, clear the loaded cards and reload.
 */
package app.evritia.listeners

import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity
import com.alvovan.adbanao.model.SubIndustry

class AllEvriTiaIndustryListener (private val activity: AllEvriTiaActivity) : (SubIndustry) -> Unit{
    override fun invoke(industry: SubIndustry) {
        if(activity.industryId!=industry.id){
            activity.pageOffset = 0
            activity.pageIndex = 0
            activity.industryId= industry.id
            activity.digiCards.clear()
            // When isMultipage is 0, loadDigiCards runs with 1 and then with 2; otherwise it runs
            // once with isMultipage itself.
            if(activity.isMultipage==0){
                activity.loadDigiCards(1)
                activity.loadDigiCards(2)
            }else{
                activity.loadDigiCards(activity.isMultipage)
            }
        }
    }
}
