/*
 * Fills a Firebase Dynamic Links social meta tag builder with a fixed title and description. It is
 * shaped as a builder lambda so it can be passed wherever such a configuration function is
 * expected.
 */
package app.listeners

import com.google.firebase.dynamiclinks.DynamicLink

object SocialMetaTagsInitializer : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(params: DynamicLink.SocialMetaTagParameters.Builder) {
        params.setTitle("BrandKit : Discover, Share, Grow")
        params.setDescription(
            "A Social Media Branding Solution, This enables you to generate and share the " +
                    "best social media visual content with your customers, team, audience, " +
                    "and network with your branding."
        )
    }
}
