/*
 * Function1 wrapper around a MyPosterFragment3, so it can be passed where a picked-images callback
 * is expected.
 */
package app.ui

/**
 * Forwards the picked images to MyPosterFragment3.processSelectedImages.
 */
class UriListAction2(private val target: MyPosterFragment3) : Function1<List<*>, Unit> {
    override fun invoke(uriList: List<*>) {
        // Only the list itself is cast, so an element that is not a Uri fails later when it is
        // read as one.
        @Suppress("UNCHECKED_CAST")
        target.processSelectedImages(uriList as List<android.net.Uri>)
    }
}
