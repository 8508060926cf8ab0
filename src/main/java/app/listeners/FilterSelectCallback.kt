package app.listeners

import android.view.View
import app.video.task.FilterHolder
import com.alvovan.adbanao.activities.ImageFilterActivity
import s.a.a.a.a.j.t_2

class FilterSelectCallback(private val activity: ImageFilterActivity) :
    (t_2, String) -> Unit {

    override fun invoke(filter: t_2, name: String) {
        activity.filterName = name

        val currentFilter = activity.gpuImageView.filter
        // The filter is swapped only when its class differs. Picking the same type keeps the
        // current instance and its settings, but the name still updates.
        if (currentFilter == null || currentFilter.javaClass != filter.javaClass) {
            activity.gpuImageView.filter = filter
            activity.filterHelper = FilterHolder(filter)

            if (activity.filterHelper!!.progressListener != null) {
                activity.seekBar.visibility = View.VISIBLE
                // The new filter starts at the slider's current position so the two agree.
                activity.filterHelper!!.progressListener?.onProgress(activity.seekBar.progress)
            } else {
                activity.seekBar.visibility = View.GONE
            }
        }

        // A render is requested even when the filter was kept.
        activity.gpuImageView.requestRender()
    }
}
