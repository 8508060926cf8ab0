package app.ui.dialog

import android.net.Uri

/**
 * Passes the chosen image URIs to the slideshow preview to load.
 */
class UriListLambda(private val fragment: DialogSlideShowPreview) :
    Function1<List<Uri>, Unit> {
    override fun invoke(uriList: List<Uri>) {
        fragment.loadSelectedImages(uriList)
    }
}
