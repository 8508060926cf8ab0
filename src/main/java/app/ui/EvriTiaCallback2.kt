/*
 * Handles the response to a request for a digital business card's details. On success it opens the
 * business details activity with the chosen template, a "multipage" or "singlepage" marker and the
 * returned details, which are null when the response is null. On either kind of failure it hides
 * the loader and shows a retry snackbar on the fragment's root view.
 */
package app.ui

import android.content.Intent
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.evritia.model.DigitalBusinessCardDetails
import app.evritia.model.EvriTiaTemplate
import app.network.ApiCallback
import app.util.showSnackbar

class EvriTiaCallback2(private val fragment: MyDigiCardsFragment, private val evriTia: EvriTiaTemplate,
    private val multiPage: Boolean) : ApiCallback<SuperResponse<DigitalBusinessCardDetails>>() {
    override fun onSuccess(response: SuperResponse<DigitalBusinessCardDetails>?) {
        // Logs at error level even on success, printing the response payload.
        Log.e("MyEvriTia", "onsuccess " + response?.response)
        val intent = Intent(
            fragment.requireContext(),
            EvriTiaBusinessDetailsActivity::class.java
        )
        intent.putExtra("digi_card", evriTia)
        // The multiPage flag travels as a string, so the receiving activity must compare against
        // these same two literals.
        intent.putExtra("from", if(multiPage) "multipage" else "singlepage")
        intent.putExtra("DigitalBusinessCardDetails", response?.response)
        fragment.startActivity(intent)
    }

    /**
     * Both failure paths act the same. requireView throws if the fragment's view is gone by the
     * time the callback runs.
     */
    override fun showErrorMessage(errorMessage: String) {
        fragment!!.requireView().findViewById<LottieAnimationView>(R.id.loaderView).isVisible =
            false
        fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
            .showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment!!.requireView().findViewById<LottieAnimationView>(R.id.loaderView).isVisible =
            false
        fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
            .showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
    }

}
