/*
 * Declares the row actions that FeedAdapter receives and forwards as tagged callback payloads.
 */
package app.feed.adapter

import app.feed.model.FeedModel

interface FeedCallback {
    fun selectVideo(selectedVideoUrl: String)
    fun updateItem(position: Int)
    fun deleteItem(position: Int)
    fun shareFeed(feed: FeedModel)
    fun createPost(feed: FeedModel)
}
