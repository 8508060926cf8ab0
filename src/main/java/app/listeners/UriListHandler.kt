/*
 * Passes a list of picked image URIs unchanged to the activity's processSelectedImages.
 */
package app.listeners

import android.net.Uri
import com.alvovan.adbanao.activities.SubcategoryListActivity

class UriListHandler(private val activity: SubcategoryListActivity) : (List<Uri>) -> Unit {
    override fun invoke(uriList: List<Uri>) {
        activity.processSelectedImages(uriList)
    }
}
