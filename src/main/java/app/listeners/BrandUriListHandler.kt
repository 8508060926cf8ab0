package app.listeners

import com.alvovan.adbanao.activities.BrandDetailsActivity

/**
 * Passes the untyped selected list to the activity unchanged.
 */
class BrandUriListHandler(
    private val activity: BrandDetailsActivity
) : (List<*>) -> Unit {
    override fun invoke(uriList: List<*>) {
        activity.handleSelectedUris(uriList)
    }
}
