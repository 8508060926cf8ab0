/*
 * When a sub-industry is picked, stores its id as the host's categoryId, rebuilds the list, and
 * calls loadTemplates with 1 and that id.
 */
package app.ui.dialog

import com.alvovan.adbanao.model.SubIndustry

class IndustrySelectionHandler(private val host: LogoSampleFragment) :
    Function1<SubIndustry, kotlin.Unit> {

    override fun invoke(response: SubIndustry) {
        host.categoryId = response.id
        host.setupRecyclerView()
        loadTemplates(host, 1, host.categoryId)
    }
}
