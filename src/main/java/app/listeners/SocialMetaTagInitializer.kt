package app.listeners

/**
 * A stateless singleton that writes two fixed strings under "st" and "sd".
 */
internal object SocialMetaTagInitializer: (o.l.d.q.d) -> Unit {

    override fun invoke(builder: o.l.d.q.d) {
        builder.a.putString("st", "BrandStudio : Discover, Share, Grow")
        builder.a.putString("sd", "A Social Media Branding Solution, This enables you to generate and share the best social media visual content with your customers, team, audience, and network with your branding.")
    }
}
