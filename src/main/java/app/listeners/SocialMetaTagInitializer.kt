/*
 * Supplies the fixed title and description for the social preview of generated dynamic links.
 * DynamicLinkBuilder hands this object to socialMetaTagParameters, and no preview image is set.
 */
package app.listeners

internal object SocialMetaTagInitializer: (com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder) -> Unit {

    override fun invoke(builder: com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder) {
        builder.setTitle("BrandStudio : Discover, Share, Grow")
        builder.setDescription("A Social Media Branding Solution, This enables you to generate and share the best social media visual content with your customers, team, audience, and network with your branding.")
    }
}
