/*
 * Handles a chosen sub-industry: it resets the fragment's selectedIndex to 0, then reloads pages
 * and templates for that id, so later counts start fresh.
 */
package app.evritia.click

import com.alvovan.adbanao.evritia.fragment.EvriTiaPagerFragment
import com.alvovan.adbanao.model.SubIndustry

class IndustrySelectedHandler(
    private val fragment: EvriTiaPagerFragment
) : Function1<SubIndustry, Unit> {
    override fun invoke(industry: SubIndustry) {
        fragment.selectedIndex = 0
        fragment.loadPages(industry.id)
        fragment.loadTemplates(industry.id)
    }
}
