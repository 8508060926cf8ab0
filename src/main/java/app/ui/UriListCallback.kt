/*
 * Function object passing picked image URIs to the host's processSelectedImages.
 */
package app.ui

import android.net.Uri

class UriListCallback(private val host: MyPosterFragment2) : (List<Uri>) -> Unit {

    override fun invoke(uriList: List<Uri>) {
        host.processSelectedImages(uriList)
    }
}
