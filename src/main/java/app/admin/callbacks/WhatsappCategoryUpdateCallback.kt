/*
 * Reports the result of a WhatsApp sticker category update as toasts. Each outcome first hides the
 * loading animation. Success shows a fixed confirmation, a server error shows its message, and a
 * validation error joins every value of the error map with line breaks.
 */
package app.admin.callbacks

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class WhatsappCategoryUpdateCallback(
    private val activity: AdminWhatsappStickerActivity
) : ApiCallback<SuperResponse<String>>() {


    override fun onSuccess(apiResponse: SuperResponse<String>?) {

        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE

        Toast.makeText(
            activity,
            "WhatsApp sticker category updated successfully", Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Errors hide the loading animation and show the message.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE
        // For a map such as {"name": "required", "id": "invalid"}, the toast shows the two
        // messages on separate lines; the keys are not shown.
        Toast.makeText(
            activity,
            validationErrorResponse.values.joinToString("\n"), Toast.LENGTH_LONG
        ).show()
    }
}
