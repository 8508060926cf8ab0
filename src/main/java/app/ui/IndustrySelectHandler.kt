/*
 * On a sub-industry pick, stores its id on LogoFragment, resets the list view, then calls
 * loadTemplates with 1 and that id.
 */
package app.ui

import com.alvovan.adbanao.model.SubIndustry

class IndustrySelectHandler(private val fragment: LogoFragment) : (SubIndustry) -> Unit {
    override fun invoke(subIndustry: SubIndustry) {
        fragment.selectedId = subIndustry.id
        fragment.setupRecyclerView()
        fragment.loadTemplates(1, fragment.selectedId)
    }
}
