/*
 * Opens YoutubePlayActivity for an item clicked on the how-to-use screen, passing the item's
 * youtube_url as the "youtube_url" extra.
 */
package app.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.HowToUseActivity
import com.alvovan.adbanao.activities.YoutubePlayActivity
import com.alvovan.adbanao.model.YoutubeUrlModel

class YoutubeLinkClickHandler(
    private val activity: HowToUseActivity
) : Function1<YoutubeUrlModel, Unit> {

    override fun invoke(item: YoutubeUrlModel) {
        val intent = Intent(activity, YoutubePlayActivity::class.java)
        intent.putExtra("youtube_url", item.youtube_url)
        activity.startActivity(intent)
    }
}
