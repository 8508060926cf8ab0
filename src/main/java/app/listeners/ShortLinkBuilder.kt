/*
 * Sets up a Firebase dynamic link from the given link, the shared domain prefix, Android and iOS
 * parameters and social meta tags.
 */
package app.listeners

import android.net.Uri
import app.util.DeepLinkHandler
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

/**
 * Because it implements the builder function type, an instance can be passed directly as the
 * builder block.
 */
class ShortLinkBuilder(val link: String) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.run {
            // Inside builder.run, the constructor value needs the qualified this.
            setLink(Uri.parse(this@ShortLinkBuilder.link))
            setDomainUriPrefix(DeepLinkHandler.domainUriPrefix)
            androidParameters("com.example.app", AndroidParamsBuilder)
            iosParameters("com.example.app", IosParamsInitializer)
            socialMetaTagParameters(SocialMetaTagsInitializer)
        }
    }

}
