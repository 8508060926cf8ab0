/*
 * Function object of one argument that hands a list of picked image URIs straight to
 * NewHomeFragment.processSelectedImages.
 */
package app.ui

import android.net.Uri
import com.alvovan.adbanao.fragment.NewHomeFragment
import kotlin.jvm.internal.Lambda

class NewHomeUriListCallback(
    private val fragment: NewHomeFragment
) : Lambda<Unit>(1), (List<Uri>) -> Unit {

    override fun invoke(uriList: List<Uri>) {
        fragment.processSelectedImages(uriList)
    }
}
