package app.listeners

import android.net.Uri
import com.alvovan.adbanao.activities.SubcategoryListActivity

/** Images picked for a slide-show template of the sub-category list go on to the slide show. */
class SlideShowImagesListener(private val activity: SubcategoryListActivity) : (List<Uri>) -> Unit {
    override fun invoke(uris: List<Uri>) {
        activity.processSelectedImages(uris)
    }
}
