/*
 * Receives EndlessScrollListener's page requests for the activity's artist list. It works out a
 * seven-item index window for each page, appends that slice to the list, and refreshes the audio
 * adapter.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.EndlessScrollListener
import com.alvovan.adbanao.activities.CustomizeAudioActivity

class AudioPaginationListener(manager: LinearLayoutManager?, private val activity: CustomizeAudioActivity, limit : Int)
    : EndlessScrollListener(manager,limit) {
    override fun onLoadMore(pageNumber: Int) {
        // Nothing happens when the activity's artistModels is null.
        activity.artistModels?.let { artistModels ->
            // Pages hold seven items each
            val lastIndex = pageNumber * 7
            // For page 3, firstIndex is 14 and lastIndex is 21, so subList covers indices 14 to
            // 20, because subList's end index is exclusive.
            val firstIndex = (pageNumber - 1) * 7
            if (firstIndex < artistModels.size) {
                if (activity.artistModels!!.size <= firstIndex) {
                    // When the page runs past the end, the window is clipped to the list size. For
                    // example, size 18 on page 3 copies indices 14 to 17.
                    if (lastIndex < artistModels.size) {
                        activity.artistModels?.addAll(artistModels.subList(firstIndex, lastIndex))
                    } else activity.artistModels?.addAll(
                        artistModels.subList(firstIndex, artistModels.size)
                    )
                    activity.audioAdapter?.notifyDataSetChanged()
                }
            }
        }

    }

}
