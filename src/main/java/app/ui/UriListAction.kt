/*
 * Forwards a list of picked image URIs to the category fragment for processing.
 */
package app.ui

import android.net.Uri

class UriListAction(private val target: CategoryFragment) : Function1<List<Uri>, Unit> {
    override fun invoke(uriList: List<Uri>) {
        target.processSelectedImages(uriList)
    }
}
