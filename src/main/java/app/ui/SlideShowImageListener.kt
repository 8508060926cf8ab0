package app.ui

import android.net.Uri

/**
 * Hands the images picked for a slide-show poster to the fragment, which builds the slide show.
 */
class SlideShowImageListener(
    private val fragment: MyPosterFragment2
) : (List<*>) -> Unit {

    override fun invoke(uriList: List<*>) {
        @Suppress("UNCHECKED_CAST")
        fragment.processSelectedImages(uriList as List<Uri>)
    }
}
