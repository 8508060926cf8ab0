/*
 * Opens YoutubePlayActivity for a tapped FAQ video and passes the model's youtube_url under the
 * "youtube_url" extra, the key the player has to read.
 */
package app.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.FaqActivity
import com.alvovan.adbanao.activities.YoutubePlayActivity
import com.alvovan.adbanao.model.YoutubeUrlModel

class YoutubeLinkHandler(private val activity: FaqActivity) : (YoutubeUrlModel) -> Unit {
    override fun invoke(model: YoutubeUrlModel) {
        activity.startActivity(
            Intent(
                activity,
                YoutubePlayActivity::class.java
            ).apply {
                putExtra("youtube_url", model.youtube_url)
            }
        )
    }

}
