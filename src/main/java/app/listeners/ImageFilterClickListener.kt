/*
 * On click, builds a registry of thirteen named filters and shows their names in a list dialog.
 * The tapped item is resolved by FilterClickListener, which gets the same registry and a
 * FilterSelectCallback bound to the activity.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import app.video.task.FilterClickListener
import app.video.task.FilterRegistry
import app.video.task.FilterType
import com.alvovan.adbanao.activities.ImageFilterActivity

class ImageFilterClickListener(private val activity: ImageFilterActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val filterSelectCallback = FilterSelectCallback(activity)
        // A new registry is built on every click, so no filters carry over from an earlier dialog.
        val filterRegistry = FilterRegistry()
        // The first argument is the label shown to the user, for example "Sharpness" for
        // FilterType.SHARPEN.
        filterRegistry.addFilter("Hue", FilterType.HUE)
        filterRegistry.addFilter("Brightness", FilterType.BRIGHTNESS)
        filterRegistry.addFilter("Sharpness", FilterType.SHARPEN)
        filterRegistry.addFilter("Threshold Edge Detection", FilterType.THRESHOLD_EDGE_DETECTION)
        filterRegistry.addFilter("Saturation", FilterType.SATURATION)
        filterRegistry.addFilter("Opacity", FilterType.OPACITY)
        filterRegistry.addFilter("Vignette", FilterType.VIGNETTE)
        filterRegistry.addFilter("Luminance", FilterType.LUMINANCE)
        filterRegistry.addFilter("Luminance Threshold", FilterType.LUMINANCE_THRESHSOLD)
        filterRegistry.addFilter("Gaussian Blur", FilterType.GAUSSIAN_BLUR)
        filterRegistry.addFilter("Sketch", FilterType.SKETCH)
        filterRegistry.addFilter("Swirl", FilterType.SWIRL)
        filterRegistry.addFilter("Color Balance", FilterType.COLOR_BALANCE)

        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Choose a filter")
        // Item labels come from the registry's names, and the same registry is handed to
        // FilterClickListener so that it can map the tapped entry back to a filter.
        builder.setItems(filterRegistry.names.toTypedArray(), FilterClickListener(
            filterSelectCallback, activity, filterRegistry
        ))
        builder.create().show()
    }
}
