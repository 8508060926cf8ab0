/*
 * Applies a filter picked in ImageFilterActivity. The name is always recorded, but the filter is
 * swapped in only when its class differs from the current one, and the view is rendered again in
 * every case.
 */
package app.listeners

import android.view.View
import app.video.task.FilterHolder
import com.alvovan.adbanao.activities.ImageFilterActivity
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class FilterSelectCallback(private val activity: ImageFilterActivity) :
    (GPUImageFilter, String) -> Unit {

    override fun invoke(filter: GPUImageFilter, name: String) {
        activity.filterName = name

        val currentFilter = activity.gpuImageView.filter
        // Because classes are compared, picking another instance of the same filter type keeps the
        // existing filter, its FilterHolder and its seek bar setting.
        if (currentFilter == null || currentFilter.javaClass != filter.javaClass) {
            activity.gpuImageView.filter = filter
            activity.filterHelper = FilterHolder(filter)

            if (activity.filterHelper!!.progressListener != null) {
                activity.seekBar.visibility = View.VISIBLE
                // A new adjustable filter starts from the seek bar's current position instead of
                // its own default.
                activity.filterHelper!!.progressListener?.onProgress(activity.seekBar.progress)
            } else {
                activity.seekBar.visibility = View.GONE
            }
        }

        activity.gpuImageView.requestRender()
    }
}
