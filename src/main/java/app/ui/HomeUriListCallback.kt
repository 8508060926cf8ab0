/*
 * Forwards the list of picked image URIs unchanged to the home fragment for processing.
 */
package app.ui

import android.net.Uri
import com.alvovan.adbanao.fragment.NewHomeFragment

class HomeUriListCallback(private val fragment: NewHomeFragment) : (List<Uri>) -> Unit {
    override fun invoke(uriList: List<Uri>) {
        fragment.processSelectedImages(uriList)
    }
}
