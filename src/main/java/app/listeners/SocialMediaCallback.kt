/*
 * Maps the user's chosen networks to server ids. For each SocialMedia entry, if the matching
 * uploadModel flag is the string "true" and the name matches ignoring case, its id is appended to
 * socialMediaIds. The list is then set as uploadModel.socialMediaList and
 * DashboardActivity.updateBrandDetails is called with false. Failures show a try-again snackbar.
 */
package app.listeners

import androidx.drawerlayout.widget.DrawerLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SocialMedia
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class SocialMediaCallback(private val activity: DashboardActivity,
                          private val uploadModel: UploadBrandDetailsModel,
                          private val socialMediaIds: ArrayList<String>) : ApiCallback<SuperResponse<List<SocialMedia>>>() {

    override fun onSuccess(response: SuperResponse<List<SocialMedia>>?) {
        val superResponse = response as SuperResponse<List<SocialMedia>>?
        try {
            // A null response or body throws here and lands in the catch, which shows the same
            // snackbar as a server error.
            val socialMedia = superResponse!!.response!!
            val size = socialMedia.size
            for (i in 0 until size) {
                // Flags must equal "true" exactly, so "True" or "1" does not count. Example: with
                // facebook "true" and a response holding facebook id 3 and twitter id 5, only "3"
                // is added.
                if (uploadModel.facebook == "true") {
                    if (socialMedia[i].social_media_name.lowercase() == "facebook") {
                        socialMediaIds.add(socialMedia[i].id.toString())
                    }
                }
                if (uploadModel.instagram == "true") {
                    if (socialMedia[i].social_media_name.lowercase() == "instagram") {
                        socialMediaIds.add(socialMedia[i].id.toString())
                    }
                }
                if (uploadModel.twitter == "true") {
                    if (socialMedia[i].social_media_name.lowercase() == "twitter") {
                        socialMediaIds.add(socialMedia[i].id.toString())
                    }
                }
                if (uploadModel.linkedin == "true") {
                    if (socialMedia[i].social_media_name.lowercase() == "linkedin") {
                        socialMediaIds.add(socialMedia[i].id.toString())
                    }
                }
            }
            // socialMediaIds belongs to the caller and is appended to without being cleared, so
            // any ids already in it stay.
            uploadModel.socialMediaList = socialMediaIds
            activity.updateBrandDetails(uploadModel, false)
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorMessage(e.message ?: "")
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        showSnackbar(activity.findViewById<DrawerLayout>(R.id.drawerlayout), activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        showSnackbar(activity.findViewById<DrawerLayout>(R.id.drawerlayout), activity.getString(com.adbanao.R.string.try_again))
    }
}
