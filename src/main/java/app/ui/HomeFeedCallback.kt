/*
 * Fills the home screen's feed preview after the feed API succeeds. It takes the first feed item
 * that has a model id, picks a preview image URL by content type and loads it with Glide into two
 * image views. It then sets two badge counters from a view count stored in shared preferences.
 * This work runs only while the fragment has a context, and any exception inside it is printed
 * rather than thrown. The validation and error callbacks do nothing.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.model.FeedModel
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.bumptech.glide.Glide

class HomeFeedCallback(private val homeFragment: HomeFragment) : ApiCallback<SuperResponse<PaginatedResponse<FeedModel>>>() {

    override fun onSuccess(superResponse: SuperResponse<PaginatedResponse<FeedModel>>?) {

        // Guard clause to ensure fragment is still attached
        homeFragment.context?.let { context ->
            if (superResponse != null) {
                try {
                    val response = superResponse.response
                    if (response != null) {
                        val list = response.data
                        for (feedModel in list) {
                            if (feedModel.modelId == null) continue

                            // Helper lambda for Glide logic to reduce duplication
                            val loadImage = { url: String?, thumbnailThr: Float? ->
                                val requestBuilder = Glide.with(requireContext())
                                    .load(url)
                                    .error(com.adbanao.R.drawable.placeholder)
                                    .placeholder(com.adbanao.R.drawable.placeholder)

                                if (thumbnailThr != null) {
                                    // Glide's thumbnail multiplier first loads a copy at that
                                    // fraction of full size. Only the video branch passes one:
                                    // 0.1f, a tenth of the size.
                                    requestBuilder.thumbnail(thumbnailThr)
                                }

                                requestBuilder.into(requireView().findViewById<View>(R.id.viewFeed) as ImageView)
                                requestBuilder.into(requireView().findViewById<View>(R.id.fixedviewFeed) as ImageView)
                            }

                            // Sources are tried in this order: the template sample image, the
                            // first image, a video thumbnail, then a YouTube thumbnail. An item
                            // that matches none of these leaves the views untouched but still ends
                            // the loop.
                            if (feedModel.type == "template") {
                                loadImage(feedModel.samplePimages, null)
                            } else if (!feedModel.images.isNullOrEmpty()) {
                                loadImage(feedModel.images[0], null)
                            } else if (!feedModel.videos.isNullOrEmpty()) {
                                // Prefers a ready-made thumbnail and falls back to loading the
                                // video URL itself.
                                val videoUrl = if (!feedModel.videoThumbnails.isNullOrEmpty()) {
                                    feedModel.videoThumbnails.first()
                                } else {
                                    feedModel.videos[0]
                                }
                                loadImage(videoUrl, 0.1f)
                            } else if (!feedModel.youtubeUrl.isNullOrEmpty()) {
                                try {
                                    // The extracted id is placed into the fixed thumbnail address
                                    // built on the next line. Any failure here leaves the views
                                    // unchanged.
                                    val videoId = HomeFragment.extractYoutubeId(homeFragment, feedModel.youtubeUrl)
                                    val url = "http://img.youtube.com/vi/$videoId/0.jpg"
                                    loadImage(url, null)
                                } catch (e: Exception) {
                                    // Failures while building the YouTube thumbnail are ignored
                                }
                            }
                            break // Only the first item with an id is shown
                        }

                        // Logic for badge counters
                        val pref = AppController.getInstance().appContext.getSharedPreferences(
                            AppController.getInstance().appContext.getString(com.adbanao.R.string.app_name),
                            Context.MODE_PRIVATE
                        )
                        // Stored count of feed items already viewed, read from the preferences
                        // file named after the app. It is 0 when never written.
                        val total_view_count = pref.getInt("total_feed_view_count", 0)

                        // With nothing viewed yet, the badges show a fixed 3 rather than the
                        // server total.
                        if (total_view_count == 0) {
                            homeFragment.requireView().findViewById<TextView>(R.id.countTextView).text = "3"
                            homeFragment.requireView().findViewById<TextView>(R.id.countTextView).visibility = View.VISIBLE
                            homeFragment.requireView().findViewById<TextView>(R.id.countTextView1).text = "3"
                            homeFragment.requireView().findViewById<TextView>(R.id.countTextView1).visibility = View.VISIBLE
                        } else if (response.total != 0 && total_view_count < response.total) {
                            val diff = (response.total - total_view_count).toString()
                            homeFragment.requireView().findViewById<TextView>(R.id.countTextView).text = diff
                            homeFragment.requireView().findViewById<TextView>(R.id.countTextView).visibility = View.VISIBLE
                            homeFragment.requireView().findViewById<TextView>(R.id.countTextView1).text = diff
                            homeFragment.requireView().findViewById<TextView>(R.id.countTextView1).visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Inside class HomeFeedCallback, 'homeFragment' is available as a property
    private fun HomeFeedCallback.requireContext(): Context = homeFragment.requireContext()
    /**
     * These extension helpers let the loadImage lambda reach the fragment's context and view as if
     * they were members.
     */
    private fun HomeFeedCallback.requireView(): View = homeFragment.requireView()

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}
