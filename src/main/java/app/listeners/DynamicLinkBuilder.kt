/*
 * Parses the URL string into the link's target and sets DeepLinkHandler.baseUrl as the domain
 * prefix. It then applies the per-platform and preview settings from separate initializer objects.
 */
package app.listeners

import android.net.Uri
import app.util.DeepLinkHandler
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters

/**
 * Fills in the dynamic link for [url] with its Android, iOS and social meta tag parameters.
 */
internal class DynamicLinkBuilder(private val url: String) : (com.google.firebase.dynamiclinks.DynamicLink.Builder) -> Unit {

    override fun invoke(dynamicLink: com.google.firebase.dynamiclinks.DynamicLink.Builder) {
        val uri = Uri.parse(url)
        dynamicLink.setLink(uri)
        dynamicLink.setDomainUriPrefix(DeepLinkHandler.baseUrl)
        // The same package string serves as both the Android package name and the iOS bundle ID.
        dynamicLink.androidParameters("com.example.brandstudio", AndroidParamsInitializer)
        dynamicLink.iosParameters("com.example.brandstudio", IosParametersInitializer)
        dynamicLink.socialMetaTagParameters(SocialMetaTagInitializer)
    }
}
