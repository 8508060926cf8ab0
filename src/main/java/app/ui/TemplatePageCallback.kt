/*
 * Adds one page of templates to FrameSelectFragment from a paged request for page nextPage, and
 * hides the loading animation on every outcome. The first page is stored in frameList and shown
 * with showTemplates. Later pages are added to both templates and frameList, and the adapter is
 * then notified. An error or a validation error shows the try_again toast. Each callback returns
 * at once when the fragment has no context. Exceptions, such as requireView failing after the view
 * is gone, are caught and printed.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.airbnb.lottie.LottieAnimationView

class TemplatePageCallback(private val fragment: FrameSelectFragment, private val nextPage: Int) :
    ApiCallback<SuperResponse<List<GetTemplatesModel>>>() {
    override fun onSuccess(response: SuperResponse<List<GetTemplatesModel>>?) {
        if (fragment.context == null) return

        var loadingAnim: LottieAnimationView
        try {
            loadingAnim =
                fragment.requireView().findViewById(R.id.loadingAnimation)
            loadingAnim.visibility = View.GONE
            if (response != null) {
                val responseList = response.response
                if (responseList != null) {
                    // A full page of 20 or more items means more may follow, so the page to
                    // request next moves on. For example, nextPage 1 with 20 items sets
                    // currentPage to 2, while 19 items leave currentPage as it was.
                    if (responseList.size >= 20) {
                        fragment.currentPage = nextPage + 1
                    }
                    for (template: GetTemplatesModel in responseList) {
                        // Each template is passed through convertRowTextImageMetaData before it is
                        // stored in a list.
                        convertRowTextImageMetaData(template)
                    }
                    if (nextPage != 1) {
                        // templates and frameList must already be non-null here, or !! throws.
                        // That exception is caught below, so the page is dropped.
                        fragment.templates!!.addAll(responseList)
                        fragment.frameList!!.addAll(responseList)
                        fragment.adapter?.notifyDataSetChanged()
                    } else {
                        // Only frameList receives page 1 here, and showTemplates then takes that
                        // list with true as its second argument.
                        fragment.frameList!!.addAll(responseList)
                        fragment.showTemplates(
                            fragment.frameList!!,
                            true
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context == null) return
        var loadingAnim: LottieAnimationView
        try {
            loadingAnim =
                fragment.requireView().findViewById(R.id.loadingAnimation)
            loadingAnim.visibility = View.GONE
            Toast.makeText(
                fragment.context,
                fragment.getString(com.adbanao.R.string.try_again),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handled the same way as showErrorMessage: the loader is hidden and the generic try_again
     * text is shown, not the validation details.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context == null) return
        var loadingAnim: LottieAnimationView
        try {
            loadingAnim =
                fragment.requireView().findViewById(R.id.loadingAnimation)
            loadingAnim.visibility = View.GONE
            Toast.makeText(
                fragment.context,
                fragment.getString(com.adbanao.R.string.try_again),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
