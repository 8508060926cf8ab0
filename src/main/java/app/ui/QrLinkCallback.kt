/*
 * Reports the result of linking a QR code from MyDigiCardsFragment. On success it hides the
 * loader, then shows a toast when the server status is true, or a snackbar with the server's
 * message when it is false. Both error paths hide the loader and show a try-again snackbar.
 */
package app.ui

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class QrLinkCallback(private val fragment: MyDigiCardsFragment) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(superResponse: SuperResponse<String>?) {
        // Guarded by context rather than by view. Any requireView failure inside the try is caught
        // and printed.
        if (fragment.context != null) {
            try {
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
                // A null reply, or a false status with a null message, throws here. The catch
                // turns this into a printed stack trace, with the loader already hidden.
                if (superResponse!!.isStatus) {
                    Toast.makeText(
                        fragment.requireContext(),
                        "QR code link successfully",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
                        .showSnackbar(superResponse.message!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This returns early when the fragment's view no longer exists, because
     * requireView throws otherwise.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
        fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
            .showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
    }

    /**
     * Handles validation failures the same way as showErrorMessage and ignores the map's contents.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
        fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
            .showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
    }
}
