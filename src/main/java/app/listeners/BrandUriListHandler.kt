package app.listeners

import android.net.Uri

import com.alvovan.adbanao.activities.BrandDetailsActivity

/**
 * Passes the selected list to the activity unchanged.
 */
class BrandUriListHandler(
    private val activity: BrandDetailsActivity
) : (List<Uri>) -> Unit {
    override fun invoke(uriList: List<Uri>) {
        activity.processSelectedImages(uriList)
    }
}
