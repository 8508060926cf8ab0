package app.ui

import android.net.Uri

class CarouselUriListCallback(
    private val host: CarouselFragment
) : (List<*>) -> Unit {

    override fun invoke(uriList: List<*>) {
        // This cast checks no elements. An item of the wrong type fails only where
        // processSelectedImages uses it.
        @Suppress("UNCHECKED_CAST")
        host.processSelectedImages(uriList as List<Uri>)
    }
}
