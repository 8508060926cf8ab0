/*
 * Lists the signed-in user's feed items vertically. loadFeeds fetches a Firebase ID token for
 * ViewFeedTokenListener, which receives the activity. The adapter's callback sends each action
 * string to a different screen: edit, video playback or delete confirmation.
 */
package com.alvovan.adbanao.feed

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.VideoPlayerActivity
import com.google.firebase.auth.FirebaseAuth

import kotlinx.android.synthetic.main.activity_view_feed.*

import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.feed.adapter.FeedAdapter
import app.feed.listeners.FeedCreateListener
import app.feed.listeners.FeedDialogClickListener
import app.feed.listeners.FeedRetryDialogListener
import app.feed.listeners.ViewFeedCloseListener
import app.feed.listeners.ViewFeedTokenListener
import app.feed.model.FeedModel

class ViewFeedActivity : AppCompatActivity() {
    companion object{
        /**
         * Not read in this file.
         */
        @JvmField val NO_REQUEST = 0
    }

    /**
     * Shared with FeedAdapter, and also indexed directly by the update action.
     */
    var feedItems: ArrayList<FeedModel> = ArrayList()
    /**
     * Assigned later in onCreate than loadFeeds is called. This still works because Task
     * completion listeners run on the main thread after onCreate returns, so the adapter exists by
     * the time the token callback runs.
     */
    lateinit var feedAdapter: FeedAdapter

    fun loadFeeds() {
        loader_view_feed.isVisible = true
        // When offline, the loader is hidden and a snackbar shown. With no signed-in user, the
        // safe calls request nothing.
        if (isNetworkAvailable()) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                ViewFeedTokenListener(this))
        } else {
            loader_view_feed.isVisible = false
            rootView.showSnackbar(getString(R.string.no_internet_error))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_view_feed)

        loadFeeds()
        iv_viewFeed_back.setOnClickListener(ViewFeedCloseListener(this))
        rv_my_feed.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Uses the display's full pixel width, which is passed as both of the adapter's size
        // arguments.
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width = displaymetrics.widthPixels
        // The meaning of item depends on the action. For update and delete it is a list index; for
        // example, an item of 2 selects feedItems[2]. For select_video it is the video URL, so a
        // non-numeric item under update or delete would throw NumberFormatException.
        feedAdapter = FeedAdapter(feedItems, "myFeed", width, width ) { item, action ->
            when (action) {
                "update" -> {
                    val intent = Intent(this, CreateFeedActivity::class.java)
                    intent.putExtra("feedObject", feedItems[item.toString().toInt()])
                    // Set before starting the activity so that CreateFeedActivity can report back
                    // through the static field. It keeps a reference to this activity.
                    CreateFeedActivity.sharedActionListener = FeedCreateListener(this)
                    startActivity(intent)
                }
                "select_video" -> {
                    val intent = Intent(this, VideoPlayerActivity::class.java)
                    intent.putExtra("video_url", item.toString())
                    intent.putExtra("isPlayInPIPMode",false)
                    startActivity(intent)
                }

                "delete" -> {
                    AlertDialog.Builder(this)
                        .setTitle("Delete Image")
                        .setMessage("Do you want to delete this feed?")
                        .setPositiveButton("Yes", FeedRetryDialogListener(this,  item.toString().toInt()))
                        .setNegativeButton("No", FeedDialogClickListener.INSTANCE)
                        .setIcon(R.drawable.ic_delete_icon)
                        .show()
                }
            }
        }
        rv_my_feed.adapter = feedAdapter

    }
}
