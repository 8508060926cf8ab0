/*
 * Appends one page of templates to the logo fragment's list, refreshes the adapter and records
 * whether another page may exist. Every callback returns early once the fragment has lost its
 * context. Errors and a non-null list hide the loader, while a null response or list leaves it
 * showing.
 */
package app.ui

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.airbnb.lottie.LottieAnimationView

class TemplatesCallback(private val fragment: LogoFragment, private val page: Int) : ApiCallback<SuperResponse<List<GetTemplatesModel>?>>() {

    override fun onSuccess(response: SuperResponse<List<GetTemplatesModel>?>?) {
        try {
            if (fragment.context == null) {
                return
            }
            if (response != null) {
                val list = response.response
                if (list != null) {
                    // A page of 16 or more items means more may follow: page 3 with 16 items sets
                    // maxPage to 4, while page 3 with 10 items leaves it at 3.
                    fragment.maxPage = if (list.size >= 16) (page + 1) else page
                    for (t in list) {
                        // Each template goes through this conversion before it reaches the shared
                        // list.
                        convertRowTextImageMetaData(t)
                    }
                    fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
                    fragment.templates.addAll(list)
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context == null) {
            return
        }
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context == null) {
            return
        }
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}
