/*
 * Handles the sticker list response for a StickerBottomDialog. Every outcome hides the loader
 * animation. On a successful status, the stickers are filtered by the user's role and passed to
 * setStickerList together with the tag and refresh flag. The role comes from the stored UserData
 * JSON, which is parsed with Gson. When the fragment has no context, every callback does nothing.
 */
package app.ui.dialog

import android.view.View
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Sticker
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

class StickerLoadCallback(private val fragment: StickerBottomDialog,
                          private val tag: String,
                          private val refresh: Boolean
): ApiCallback<SuperResponse<List<Sticker>>>() {
    override fun onSuccess(superResponse: SuperResponse<List<Sticker>>?) {
        val context = fragment.context
        // requireView is only reached while the fragment has a context.
        if (context != null) {
            try {
                val loader: LottieAnimationView = fragment.requireView().findViewById(R.id.loader)
                loader.visibility = View.GONE
                // A null response throws here and is caught below, so it is only logged.
                if (superResponse!!.isStatus) {
                    val stickers = superResponse.response as MutableList<Any>?
                    if (stickers != null) {
                        val json = getStringValue("UserData")
                        var isAdmin = false
                        // An empty stored UserData leaves isAdmin false. For example, stickers
                        // with isAdmin values 0, 1 and 0 then yield two stickers.
                        if (json.isNotEmpty()) {
                            val model = Gson().fromJson(json, UploadBrandDetailsModel::class.java)
                            // Any one of three conditions grants the role: content creator "YES",
                            // master admin "YES", or a non-empty partner_content_creator value.
                            isAdmin = model.isContentCreator == "YES" || getStringValue("partner_content_creator") != "" || model.isMasterAdmin == "YES"
                        }
                        // Admin-only stickers are shown to content creators and admins only
                        val listStickers = stickers.filter {
                            // A non-Sticker element throws here, the exception is caught, and no
                            // list is set.
                            val currentSticker = it as Sticker
                            isAdmin || currentSticker.isAdmin == 0
                        }
                        fragment.setStickerList(listStickers, tag, refresh)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The error message is ignored; only the loader is hidden.
     */
    override fun showErrorMessage(message: String) {
        val context = fragment.context
        if (context != null) {
            val loader: LottieAnimationView = fragment.requireView().findViewById(R.id.loader)
            loader.visibility = View.GONE
        }
    }

    override fun validationError(response: Map<*, *>) {
        val context = fragment.context
        if (context != null) {
            val loader: LottieAnimationView = fragment.requireView().findViewById(R.id.loader)
            loader.visibility = View.GONE
        }
    }
}
