package app.listeners

import android.net.Uri

import com.alvovan.adbanao.activities.FeedActivity

/**
 * Passes the selected list to the activity unchanged.
 */
class FeedUriListHandler(
    private val activity: FeedActivity
) : (List<Uri>) -> Unit {
    override fun invoke(uriList: List<Uri>) {
        activity.processSelectedImages(uriList)
    }
}
