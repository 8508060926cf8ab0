package app.listeners

import android.net.Uri
import app.util.DeepLinkHandler

/**
 * Fills in the dynamic link for [url] with its Android, iOS and social meta tag parameters.
 */
internal class DynamicLinkBuilder(private val url: String) : (o.l.d.q.b) -> Unit {

    override fun invoke(dynamicLink: o.l.d.q.b) {
        // Uri.parse does not validate, so a malformed url still produces a link.
        val uri = Uri.parse(url)
        dynamicLink.c.putParcelable("link", uri)
        dynamicLink.a(DeepLinkHandler.instance.getBaseUrl())
        // The Android, iOS and meta tag parameters are added after the link and base URL are set.
        o.l.c.b.p0.a(dynamicLink, "com.example.brandstudio", AndroidParamsInitializer)
        o.l.c.b.p0.R(dynamicLink, "com.example.brandstudio", IosParametersInitializer.instance)
        o.l.c.b.p0.u0(dynamicLink, SocialMetaTagInitializer)
    }
}
