/*
 * Handles the response to a delete-template request for MyPosterFragment2. On success it shows a
 * confirmation, removes the template from the fragment's poster list and redraws the adapter.
 * Error and validation replies only hide the loader. Each path does nothing once the fragment is
 * no longer added, so a reply that arrives late does not touch a detached fragment.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse

class TemplateDeleteCallback2(
    private val fragment: MyPosterFragment2,
    private val template: SortTemplateModel
) : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(responseObject: SuperResponse<*>?) {
        val response = responseObject as SuperResponse<*>
        // isAdded is checked before requireView. The boolean from setVisibilityAndStatus, which
        // receives the loader, GONE and the response, decides whether the success steps run.
        if (fragment.isAdded && AppUtils.setVisibilityAndStatus(fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader), View.GONE, response)) {
            showSnackbar(fragment.requireView().findViewById<RelativeLayout>(R.id.rootView), fragment.getString(com.adbanao.R.string.template_deleted_successfully))
            // Removal matches by equals; if the template is no longer in the list, nothing is
            // removed but the adapter is still refreshed.
            fragment.posters.remove(template)
            fragment.posterAdapter?.notifyDataSetChanged()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
        }
    }
}
