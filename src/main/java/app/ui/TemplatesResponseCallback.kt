/*
 * Handles the API answer to a templates request for a StoryFragment. Each outcome hides the
 * fragment's progress animation, but only when the fragment still has a context, so answers that
 * arrive after it detaches touch no views. On success, a non-null response is passed through
 * convertRowTextImageMetaData before onTemplatesLoaded receives it; exceptions raised there are
 * printed rather than thrown.
 */
package app.ui

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.airbnb.lottie.LottieAnimationView

class TemplatesResponseCallback(
    private val fragment: StoryFragment,
    private val onTemplatesLoaded: (GetTemplatesModel) -> Unit
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {

    /**
     * A null SuperResponse or a null response still hides the progress bar but never calls
     * onTemplatesLoaded.
     */
    override fun onSuccess(superResponse: SuperResponse<GetTemplatesModel>?) {
        if (fragment.context != null) {
            try {
                fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar).visibility =
                    View.GONE
                superResponse?.let {
                    val data = superResponse.response
                    if (data != null) {
                        val convertedData = convertRowTextImageMetaData(data)

                        convertedData.let {
                            onTemplatesLoaded(it)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView()
                .findViewById<LottieAnimationView>(R.id.progressBar).visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView()
                .findViewById<LottieAnimationView>(R.id.progressBar).visibility = View.GONE
        }
    }
}
