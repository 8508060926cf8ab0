/*
 * Handles the server reply for a premium sticker pack request. A successful status lowers the
 * cached plan's credit by one, logs the pack, and hands the activity's image URLs to
 * saveStickerPack along with the progress dialog. A failed status or error dismisses the dialog
 * and shows a snackbar, and the loader is hidden on every path.
 */
package app.sticker.async

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.ui.dialog.ProgressDialog2
import app.util.DeepLinkHandler
import app.util.showSnackbar
import app.glide.logWhatsappPackPro
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.airbnb.lottie.LottieAnimationView

class StickerShareCallback(val activity: WhatsappStickerAllActivity, private val dialog: ProgressDialog2) :
    ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(result: SuperResponse<String?>?) {
        val response = result as SuperResponse<String?>?
        activity.findViewById<LottieAnimationView>(
            R.id.loader).visibility = View.GONE
        // On success the cached credit drops by one, e.g. 5 becomes 4; nothing changes when no
        // plan or credit is cached.
        if (response != null && response.isStatus) {

            //update user credit
            DeepLinkHandler.subscribePlan?.let {plan ->
                plan.userCredit?.toInt()?.let {credit ->
                    DeepLinkHandler.subscribePlan?.userCredit = credit-1
                }
            }
            logWhatsappPackPro(activity,activity.category!!.categoryName)

            val path = response.response as String?


            if (path != null) {
                // imageUrls must hold at least one entry, since its first element is passed as a
                // separate argument.
                val imageUris = activity.imageUrls

                // The path is only null-checked; the pack is built from activity.imageUrls, and
                // the dialog is passed on rather than dismissed here.
                activity.saveStickerPack(
                    imageUris,
                    "StickerHub Premium",
                    "StickerHub",
                    imageUris[0],
                    dialog
                )


            } else {
                dialog.dismiss()
            }
        } else {
            // A failed status shows the server's message when present, else the generic retry
            // text.
            dialog.dismiss()
            showSnackbar(activity.findViewById<ConstraintLayout>(R.id.constraintWappSticker),
                response?.message ?: activity.getString(com.adbanao.R.string.try_again))
        }

    }


    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(
            R.id.loader).visibility = View.GONE
        dialog.dismiss()
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.constraintWappSticker),
            activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(
            R.id.loader).visibility = View.GONE
        dialog.dismiss()
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.constraintWappSticker),
            activity.getString(com.adbanao.R.string.try_again))
    }
}
