package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.model.SocialMediaPacks
import com.alvovan.adbanao.model.SuperResponse

/**
 * Reply to the icons of a template's social media pack (SocialPacksTokenListener): the story
 * fragment draws them into one picture and hands its path to onUrlGenerated.
 */
class SocialPackIconsCallback(
    private val fragment: StoryFragment,
    private val onUrlGenerated: (String) -> Unit
) : ApiCallback<SuperResponse<List<SocialMediaPacks.Icon>>>() {
    override fun onSuccess(result: SuperResponse<List<SocialMediaPacks.Icon>>?) {
        // Replies arriving after the fragment is detached are dropped.
        fragment.context ?: return
        val icons = result?.response ?: return
        StoryFragment.loadSocialIcons(fragment, icons, onUrlGenerated)
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
