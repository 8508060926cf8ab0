/*
 * Reloads the viewer's feed list whenever the create-feed screen reports an action.
 */
package app.feed.listeners

import com.alvovan.adbanao.feed.CreateFeedActivity
import com.alvovan.adbanao.feed.ViewFeedActivity

class FeedCreateListener(val activity: ViewFeedActivity) : CreateFeedActivity.ActionListener {

    override fun onAction() {
        activity.loadFeeds()
    }
}
