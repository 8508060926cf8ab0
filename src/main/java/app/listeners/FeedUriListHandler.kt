package app.listeners

import com.alvovan.adbanao.activities.FeedActivity

/**
 * Passes the untyped selected list to the activity unchanged.
 */
class FeedUriListHandler(
    private val activity: FeedActivity
) : (List<*>) -> Unit {
    override fun invoke(uriList: List<*>) {
        activity.handleSelectedUris(uriList)
    }
}
