/*
 * Receives the graphics list from an API call and passes it to BackgroundSelectFragment2 for
 * display, hiding the loading animation first. Admin graphics (isAdmin other than 0) are dropped
 * unless the stored UserData marks the user as content creator or master admin, or a
 * partner_content_creator value is stored. Any exception, including a null result or a failed
 * cast, is printed and swallowed.
 */
package app.ui

import android.view.View
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GraphicsDetails
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView

class TemplateLoadCallback(private val fragment: BackgroundSelectFragment2) : ApiCallback<SuperResponse<List<Any>>>() {
    override fun onSuccess(result: SuperResponse<List<Any>>?) {
        try {
            fragment.context?.let {
                // The animation is hidden before the status check, so it also goes away when the
                // response reports failure.
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                    View.GONE
                if (result!!.isStatus) {
                    val list = result.response
                    if (list != null) {
                        // Admin graphics are only listed for content creators, partners and master admins
                        val showAll = getStringValue("UserData").run {
                            // With no stored UserData the user has no privileged role, so admin
                            // items are dropped.
                            if (isNotEmpty()) {
                                val model: UploadBrandDetailsModel =
                                    com.google.gson.Gson().fromJson(this, UploadBrandDetailsModel::class.java)
                                model.run {
                                    isContentCreator == "YES" || getStringValue("partner_content_creator") != "" || isMasterAdmin == "YES"
                                }
                            } else false
                        }
                        // Example: with showAll false and items whose isAdmin is 0 and 1, only the
                        // 0 item is passed on. With showAll true, both items are passed on.
                        BackgroundSelectFragment2.populateList(fragment, list.filter {
                            it as GraphicsDetails
                            showAll.let { ifTrue ->
                                if (ifTrue)
                                    true
                                else
                                    it.isAdmin == 0
                            }
                        } as List<GraphicsDetails>)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}
