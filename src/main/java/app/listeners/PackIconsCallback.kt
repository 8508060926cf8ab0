package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.SocialMediaPacks
import com.alvovan.adbanao.model.SuperResponse

/**
 * Reply to the icons of a social media pack (PackUrlOnComplete): the icons are drawn into one
 * picture and its path goes to onUrlGenerated.
 */
class PackIconsCallback(
    private val activity: EditActivity,
    private val onUrlGenerated: (String) -> Unit
) : ApiCallback<SuperResponse<List<SocialMediaPacks.Icon>>>() {
    override fun onSuccess(result: SuperResponse<List<SocialMediaPacks.Icon>>?) {
        val icons = result?.response ?: return
        EditActivity.addSocialPackStickers(activity, icons, onUrlGenerated)
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
