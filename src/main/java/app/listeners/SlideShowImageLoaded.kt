/*
 * Records a loaded image's path on its model and counts the load on the activity; the load that
 * makes the count equal the total opens the editor.
 */
package app.listeners

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity
import com.alvovan.adbanao.model.TemplatesImageModel

class SlideShowImageLoaded(
    private val model: TemplatesImageModel,
    private val activity: DownloadSlideShowTemplateActivity
) : (String) -> Unit {

    override fun invoke(path: String) {
        model.imagePath = path
        activity.loadedCount += 1
        // Equality rather than >= means the editor opens only on the load that reaches the total
        // exactly.
        if (activity.totalCount == activity.loadedCount) {
            activity.openEditor()
        }
    }
}
