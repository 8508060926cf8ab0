/*
 * Forwards the list of selected image URIs unchanged to the politician details activity's
 * processSelectedImages.
 */
package app.listeners

import android.net.Uri
import com.alvovan.adbanao.activities.PolticianDetailsActivity

class UriListHandler2(private val activity: PolticianDetailsActivity) : (List<Uri>) -> Unit {
    override fun invoke(list: List<Uri>) {
        activity.processSelectedImages(list)
    }
}
