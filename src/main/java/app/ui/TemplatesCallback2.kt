/*
 * Receives a template fetched for HomeFragment and hides the loader. It then passes the response
 * through convertRowTextImageMetaData and hands the converted model to the callback given at
 * construction. Both failure paths only hide the loader and never call the callback.
 */
package app.ui

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback

class TemplatesCallback2(
    private val fragment: HomeFragment,
    private val callback: (GetTemplatesModel) -> Unit,
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun onSuccess(superResponse: SuperResponse<GetTemplatesModel>?) {
        if (fragment.context != null) {
            try {
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
                // A null reply or a null response skips the callback without notice. Exceptions
                // thrown by the conversion or by the callback itself are caught and printed below.
                if (superResponse != null) {
                    superResponse.response?.let {
                        callback.invoke(
                            it.convertRowTextImageMetaData()
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
        }
    }
}
