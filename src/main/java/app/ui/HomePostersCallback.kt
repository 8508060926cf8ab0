package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse

/** Reply to the first page of posters of the home tab (SubmitTokenListener): shown in its grid. */
class HomePostersCallback(private val fragment: HomeFragment) : ApiCallback<SuperResponse<List<SortTemplateModel>>>() {
    override fun onSuccess(result: SuperResponse<List<SortTemplateModel>>?) {
        // The reply can arrive after the fragment is detached, when requireView would throw.
        if (!fragment.isAdded) return
        fragment.showPosters(result?.response)
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
