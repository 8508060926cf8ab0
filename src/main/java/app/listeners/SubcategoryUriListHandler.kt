package app.listeners

import com.alvovan.adbanao.activities.SubcategoryListActivity

/**
 * Passes the URI list unchanged to the activity's handleUriList.
 */
class SubcategoryUriListHandler(private val activity: SubcategoryListActivity) : (List<Any>) -> Unit {
    override fun invoke(uriList: List<Any>) {
        activity.handleUriList(uriList)
    }
}
