/*
 * Handles the response to saving card details. Every outcome hides loaderView; success only logs
 * the result, and both error hooks show a try-again snackbar on rootView.
 */
package app.evritia.listeners

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.model.SuperResponse

class SaveEvriTiaCallback(private val activity: EvriTiaBusinessDetailsActivity) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(response: SuperResponse<String>?) {
        val resultBean = response as Map<*, *>?
        activity.findViewById<View>(R.id.loaderView).setVisibility(View.GONE)
        Log.e("EvriTiaDetails", "saveEvriTiaDetails $resultBean")
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loaderView).setVisibility(View.GONE)
        // rootView is looked up as a LinearLayout, so the layout must declare it with that type or
        // the cast fails.
        val rootView = activity.findViewById<LinearLayout>(R.id.rootView)
        val tryAgain = activity.getString(com.adbanao.R.string.try_again)
        showSnackbar(rootView, tryAgain)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loaderView).setVisibility(View.GONE)
        val rootView = activity.findViewById<LinearLayout>(R.id.rootView)
        val tryAgain = activity.getString(com.adbanao.R.string.try_again)
        showSnackbar(rootView, tryAgain)
    }
}
