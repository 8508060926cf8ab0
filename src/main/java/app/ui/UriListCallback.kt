package app.ui

import android.net.Uri

/**
 * Passes the picked URIs to the host unchanged, including an empty list.
 */
class UriListCallback(private val host: ImagePickerFragment) : (List<Uri>) -> Unit {

    override fun invoke(uriList: List<Uri>) {
        host.onUrisSelected(uriList)
    }
}
