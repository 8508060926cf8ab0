package app.listeners

import android.net.Uri
import com.alvovan.adbanao.activities.SubcategoryListActivity

/**
 * Passes the URI list unchanged to the activity's processSelectedImages.
 */
class SubcategoryUriListHandler(private val activity: SubcategoryListActivity) : (List<Any>) -> Unit {
    override fun invoke(uriList: List<Any>) {
        activity.processSelectedImages(uriList as List<Uri>)
    }
}
