/*
 * Takes the reply to a brand-content request and fills the adapters of the BrandKitOptionDialog it
 * was built with. It hides that dialog's loader on success and on both error paths. Each handler
 * first checks that the dialog still has a context, so a reply that arrives after the dialog is
 * detached changes nothing.
 */
package app.slideshow

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.admin.model.UploaderContent
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R

class BrandContentCallback(
    private val dialog: BrandKitOptionDialog,
    private val contentType: String
) : ApiCallback<SuperResponse<List<UploaderContent>>>() {
    override fun onSuccess(superResp: SuperResponse<List<UploaderContent>>?) {
        if (dialog.context != null) {
            dialog.loader?.visibility = View.GONE
            if (superResp != null) {
                // A response with a null body returns here. The loader is already hidden and the
                // list is left as it was.
                val contentList = superResp.response ?: return
                // Text items are filtered by the dialog's language when one was given. For
                // example, with language "hi" only items whose language equals "hi" are kept, and
                // a null language shows every item.
                if (contentType == "text") {
                    if (dialog.language == null) {
                        dialog.textAdapter!!.differ.submitList(contentList, null)
                    } else {
                        val filterList = ArrayList<UploaderContent>()
                        contentList.forEach {
                            if (it.language == dialog.language) {
                                filterList.add(it)
                            }
                        }
                        dialog.textAdapter!!.differ.submitList(filterList, null)
                    }
                } else {
                    // Non-text content goes to the image adapter as a new list made by toList from
                    // the response.
                    dialog.imageAdapter!!.differ.submitList(contentList.toList(), null)
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (dialog.context != null) {
            dialog.loader?.visibility = View.GONE
            // showErrorMessage and validationError behave the same way: neither the message nor
            // the map is shown, only a generic retry toast.
            Toast.makeText(dialog.context, dialog.getString(R.string.try_again), Toast.LENGTH_LONG).show()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (dialog.context != null) {
            dialog.loader?.visibility = View.GONE
            Toast.makeText(dialog.context, dialog.getString(R.string.try_again), Toast.LENGTH_LONG).show()
        }
    }
}
