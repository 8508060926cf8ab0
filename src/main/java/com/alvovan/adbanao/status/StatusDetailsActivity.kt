/*
 * Presents a list of status items as a swipeable ViewPager2, with one image or video fragment per
 * item. handleIntent either builds fragments from a list passed in the intent and then runs
 * StatusDetailsRefreshTask on the UI thread, or calls loadPage. loadPage fetches a Firebase ID
 * token and hands the result to StatusLoadListener along with the category and page number.
 * setupPager creates the adapter when pageCount is 1 and appends newer entries otherwise. The
 * page-change callback resets the page being left, prepares the new one through refreshPageAt and
 * requests the next batch at fixed positions.
 */
package com.alvovan.adbanao.status

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.auth.FirebaseAuth
import java.io.Serializable
import app.listeners.BaseImageActivity
import app.listeners.StatusImageFragment
import app.listeners.StoryCaptionUpdateRunnable
import app.status.BackClickListener
import app.status.StatusDetailsInsetsListener
import app.status.StatusDetailsRefreshTask
import app.status.StatusLoadListener
import app.status.adapter.StatusPagerAdapter
import app.status2.FragmentTab
import app.status2.StatusListModel
import app.status.share.ExoPlayerViewFragment

class StatusDetailsActivity : BaseImageActivity(), Serializable {

    /**
     * Created on the first setupPager pass; later batches only replace its dataList.
     */
    var pagerAdapter: StatusPagerAdapter? = null
    /**
     * Upper bound for pageCount, read from the "total_page" extra (default 2) and reset to 0 by
     * onNewIntent.
     */
    var totalPages = 0
    /**
     * Pager position shown once the first batch is attached, read from the "position" extra.
     */
    var startPosition = 0
    var currentPage = 0
    /**
     * Index of the most recently selected page; onResume restarts it and the page callback resets
     * it when leaving.
     */
    var lastSelectedPage: Int = START_POSITION

    /**
     * Every built page in order; setupPager copies this list into the adapter, so later additions
     * stay invisible until setupPager runs again.
     */
    var pageEntries: ArrayList<FragmentTab> = ArrayList<FragmentTab>()
    private val logTag: String = "StatusDetailsActivity"
    /**
     * Number of the most recently requested batch; 1 makes setupPager build the pager, larger
     * values make it append.
     */
    var pageCount = 1
    /**
     * Sent with each loadPage request; replaced by the "category_id" extra when the intent carries
     * a list.
     */
    private var categoryId: String = "common"

    /**
     * Wraps one status model in a fragment and appends it to pageEntries. A type of "Image" picks
     * StatusImageFragment, and any other or null type picks ExoPlayerViewFragment. Both receive
     * the URL under "video_url" and the model under "status_list".
     */
    fun addPageFragment(videoUrl: String, template: StatusListModel?) {
        val tabs: ArrayList<FragmentTab> = pageEntries
        val data: Bundle = Bundle().apply {
            putString("video_url", videoUrl)
            putParcelable("status_list", template)
        }


        var fragment = Fragment()
        fragment = when (template?.type) {
            "Image" -> StatusImageFragment().apply { arguments = data }
            else -> ExoPlayerViewFragment().apply { arguments = data }
        }
        tabs.add(FragmentTab("1", "", fragment))
    }

    /**
     * Does nothing when there is no usable network or no signed-in user. Otherwise it shows the
     * shimmer and requests the user's ID token without forcing a refresh, leaving the result to
     * StatusLoadListener.
     */
    fun loadPage(categoryId: String, pageCount: Int) {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, the active network counts as connected only if it has a Wi-Fi,
        // cellular or Ethernet transport; older versions use the deprecated NetworkInfo check.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (isConnected) {
            findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout)?.visibility =
                View.VISIBLE
            val currentUser = FirebaseAuth.getInstance().currentUser
            currentUser?.getIdToken(false)?.addOnCompleteListener(
                StatusLoadListener(
                    categoryId,
                    pageCount,
                    this
                )
            )
        }
    }

    /**
     * Starts the page at position: a video fragment prepares its player and hides the play icon,
     * and an image fragment shows its progress bar and runs StoryCaptionUpdateRunnable 200 ms
     * later. Any exception, such as a position outside pageEntries or a fragment whose view is not
     * yet created (requireView throws), is caught and ignored.
     */
    fun refreshPageAt(position: Int) {
        try {
            val page = pageEntries[position].fragment
            if (page is ExoPlayerViewFragment) {
                page.preparePlayer()
                page.requireView().findViewById<ImageView>(R.id.playImageView).visibility = View.GONE
            } else if (page is StatusImageFragment) {
                page.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                    View.VISIBLE
                Handler().postDelayed(StoryCaptionUpdateRunnable(page), 200)
            }
        } catch (e: Exception) {

        }

    }


    /**
     * Attaches pageEntries to the pager; any exception is caught and printed.
     */
    fun setupPager() {
        try {
            // For a later batch, the adapter gets a fresh copy of all entries but is told only
            // about the new tail. Example: with 68 old entries and 136 now, this calls
            // notifyItemRangeInserted(68, 68).
            if (pageCount > 1) {
                val previousListSize = pagerAdapter?.dataList?.size ?: 0
                val currentListSize = pageEntries.size
                pagerAdapter?.dataList = ArrayList(pageEntries)
                pagerAdapter?.notifyItemRangeInserted(previousListSize, currentListSize - previousListSize)
            } else {
                // An empty first batch shows the no-data text, hides the shimmer and the pager,
                // and registers no page callback.
                if (pageEntries.isEmpty()) {
                    findViewById<TextView>(R.id.txt_no_data_found)?.visibility = View.VISIBLE
                    findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout)?.visibility = View.GONE
                    findViewById<ViewPager2>(R.id.viewpager).visibility = View.GONE
                    return
                }

                findViewById<TextView>(R.id.txt_no_data_found)?.visibility = View.GONE
                findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout)?.visibility = View.GONE
                findViewById<ViewPager2>(R.id.viewpager).visibility = View.VISIBLE

                // The adapter receives a copy, so later additions to pageEntries reach it only
                // through the append branch above.
                pagerAdapter = StatusPagerAdapter(this@StatusDetailsActivity, ArrayList(pageEntries))
                findViewById<ViewPager2>(R.id.viewpager).adapter = pagerAdapter
                findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(startPosition, false)

                // When the pager opens at a position other than START_POSITION, the last entry's
                // playback UI is reset if that entry is a video.
                if (pageEntries.isNotEmpty()) {
                    val lastFragment = pageEntries.last().fragment
                    if (lastFragment is ExoPlayerViewFragment) {
                        if (startPosition != START_POSITION) {
                            lastFragment.resetPlaybackUi()
                        }
                    }
                }

                findViewById<ViewPager2>(R.id.viewpager)
                    .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(pagePosition: Int) {
                            currentPage = pagePosition

                            findViewById<LottieAnimationView>(R.id.swipeLottie).visibility =
                                View.GONE

                            Log.d(logTag, "onPageScrolled: pageCount $pageCount")
                            Log.d(logTag, "onPageScrolled: total  $totalPages")

                            // A batch load triggers only when a positive multiple of 68 is
                            // selected. Example: with pageCount 1 and totalPages 3, selecting 68
                            // raises pageCount to 2 and loads batch 2, and selecting 136 loads
                            // batch 3. A later boundary still raises pageCount but loads nothing.
                            val nextBatch = pagePosition > 0 && pagePosition % 68 == 0
                            if (nextBatch && ++pageCount <= totalPages) {
                                Log.d(logTag, "onPageScrolled: Paging ")
                                loadPage(categoryId, pageCount)
                            }

                            try {

                                // The previous page is reset before lastSelectedPage is
                                // overwritten below. The size check skips an index that
                                // pageEntries no longer holds, for example after onNewIntent
                                // clears the list.
                                if (lastSelectedPage < pageEntries.size) {
                                    val fragment = pageEntries[lastSelectedPage].fragment
                                    if (fragment is ExoPlayerViewFragment) {
                                        fragment.resetPlaybackUi()
                                    } else if (fragment is StatusImageFragment) {

                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            lastSelectedPage = pagePosition
                            refreshPageAt(pagePosition)
                        }

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }
                    })
                Log.d(logTag, "onViewCreated: " + findViewById<ViewPager2>(R.id.viewpager)?.currentItem)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_details)
        // The window insets listener is installed only on API 35 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<FrameLayout>(R.id.rootView4),
                StatusDetailsInsetsListener.instance
            )
        }
        val intent: Intent = getIntent()
        handleIntent(intent)
    }



    /**
     * A new intent clears the paging counters and the entries before handleIntent rebuilds them.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            pageCount = 1
            totalPages = 0
            startPosition = 0
            currentPage = 0
            pageEntries.clear()
            handleIntent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, when pageEntries may still
        // be empty and the call just ends in its catch.
        refreshPageAt(lastSelectedPage)
    }

    fun handleIntent(intent: Intent) {
        this@StatusDetailsActivity.findViewById<TextView>(R.id.toolbarTiltle).text =
            intent.getStringExtra("category_title")

        this@StatusDetailsActivity.findViewById<ImageView>(R.id.img_back)
            .setOnClickListener(BackClickListener(this))
        // With a "status_list" extra, both the list and the "category_id" extra are required (both
        // use !!). A fragment is built for every model, and a missing previewUrl becomes an empty
        // URL.
        if (intent.hasExtra("status_list")) {
            val statusList: ArrayList<StatusListModel> =
                intent.getParcelableArrayListExtra<StatusListModel>("status_list")!!
            totalPages = intent.getIntExtra("total_page",2)
            startPosition = intent.getIntExtra("position", START_POSITION)
            categoryId = intent.getStringExtra("category_id")!!
            this@StatusDetailsActivity.findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility = View.GONE

            for (template in statusList) {
                val videoUrl: String = template.previewUrl ?: ""
                addPageFragment(videoUrl, template)
            }
            this@StatusDetailsActivity.runOnUiThread(StatusDetailsRefreshTask(this))
        } else {
            // Without a list, batch 1 is loaded for the current categoryId, which is "common"
            // unless an earlier intent set it.
            loadPage(categoryId, 1)
        }
    }

    companion object {
        const val START_POSITION = 0
    }
}
