/*
 * Function1 wrapper around a HomeFragment, so it can be passed where a picked-images callback is
 * expected.
 */
package app.ui

import com.alvovan.adbanao.fragment.HomeFragment

/**
 * Forwards the picked images to HomeFragment.processSelectedImages.
 */
class HomeUriListAction(private val target: HomeFragment) : Function1<List<*>, Unit> {
    override fun invoke(uriList: List<*>) {
        // Only the list itself is cast, so an element that is not a Uri fails later when it is
        // read as one.
        @Suppress("UNCHECKED_CAST")
        target.processSelectedImages(uriList as List<android.net.Uri>)
    }
}
