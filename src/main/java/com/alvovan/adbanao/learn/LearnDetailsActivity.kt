/*
 * Shows learn items as swipeable pages, playing video items and showing image items, and loads
 * more data pages while the user swipes. readIntentData either builds the pages from a list passed
 * in the intent or starts a network load. Each item becomes a fragment through addMediaFragment
 * and is appended to fragments, which setupPager hands to a StatusPagerAdapter on the ViewPager2.
 * The page change callback stops the fragment at previousPage, starts the selected one, and
 * requests the next data page every 68 positions. onNewIntent resets the shared paging state
 * before reading the new intent.
 */
package com.alvovan.adbanao.learn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.listeners.BaseImageActivity
import app.learn.DeferredRefreshRunnable
import app.learn.FinishClickListener
import app.learn.TokenFetchCompleteListener
import app.learn.WindowInsetsPaddingListener
import app.learn.detail.LearnImageFragment
import app.learn.detail.LearnPlayerFragment
import app.status.adapter.StatusPagerAdapter
import app.status2.FragmentTab
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.learn.model.LearnModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.auth.FirebaseAuth
import java.io.Serializable

class LearnDetailsActivity : BaseImageActivity(), Serializable {

    /**
     * Created for the first data page and reused for later pages, which only append to it.
     */
    var pagerAdapter: StatusPagerAdapter? = null
    var totalPages: Int = 0
    var startPosition: Int = 0
    var currentPage = 0
    /**
     * Position whose fragment is treated as active; it is stopped when another page is selected
     * and resumed in onResume.
     */
    var previousPage = 0
    /**
     * All pager entries in order: addMediaFragment appends to it, onNewIntent clears it, and the
     * adapter receives copies of it.
     */
    val fragments = ArrayList<FragmentTab>()
    val tag = "StatusDetailsActivity"
    /**
     * The 1-based data page requested most recently; when it is above 1, setupPager appends
     * instead of rebuilding.
     */
    var pageCount = 1
    /**
     * Not reset by onNewIntent, so a new intent without a status list reloads this same category.
     */
    var categoryId: String = "common"
    /**
     * Stops the page change callback from being added a second time when onNewIntent rebuilds the
     * first page.
     */
    private var pageCallbackRegistered = false

    fun addMediaFragment(videoUrl: String, statusItems: LearnModel?) {
        val bundle = Bundle().apply {
            putString("video_url", videoUrl)
            putParcelable("status_list", statusItems)
        }

        // Only type "Image" gets LearnImageFragment; any other type, including a null item, goes
        // to LearnPlayerFragment.
        val fragment: Fragment = if (statusItems?.type == "Image") {
            LearnImageFragment().apply {
                arguments = bundle
            }
        } else {
            LearnPlayerFragment().apply {
                arguments = bundle
            }
        }
        fragments.add(FragmentTab("1", "", fragment))
    }

    /**
     * Does nothing while offline or when no user is signed in. Otherwise it shows the shimmer and
     * hands the ID token result, together with the category and page, to
     * TokenFetchCompleteListener.
     */
    fun checkNetworkAndLoad(categoryId: String, pageCount: Int) {

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var activeNetwork: NetworkInfo? = null
        var isConnected = false

        // From Android 6, a network counts as connected only if it has a Wi-Fi, cellular or
        // Ethernet transport; older versions rely on NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            isConnected = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            activeNetwork = connectivityManager.activeNetworkInfo
            isConnected = activeNetwork != null && activeNetwork.isConnected

        }

        if (isConnected) {
            findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout)?.visibility = View.VISIBLE

            val currentUser = FirebaseAuth.getInstance().currentUser
            // Passing false reuses Firebase Auth's cached token unless that token has expired.
            currentUser?.getIdToken(false)?.addOnCompleteListener(
                TokenFetchCompleteListener(
                    categoryId,
                    pageCount,
                    this
                )
            )
        }
    }


    /**
     * Starts playback on a player page, or calls showLoadingAndAdvance on an image page. Any
     * failure is ignored, including a position outside fragments, such as 0 while the list is
     * still empty.
     */
    fun resumeFragmentAt(position: Int) {
        try {
            when (val fragment = fragments[position].fragment) {
                is LearnPlayerFragment -> {
                    fragment.onStartPlaying()
                }

                is LearnImageFragment -> {
                    fragment.showLoadingAndAdvance()
                }

            }

        } catch (_: Exception) {

        }
    }

    fun setupPager() {
        val counter = fragments.size
        // Hands the current fragment count to AppUtils.putIntPref under the name
        // total_learn_view_count.
        val context = AppUtils.requireAppContext("total_learn_view_count", "key")
        AppUtils.putIntPref(R.string.app_name, context, 0, "total_learn_view_count", counter)

        try {
            // A later page passes a copy of the list to the existing adapter and announces an insert
            // starting at the adapter's old size, instead of rebuilding the pager.
            if (pageCount > 1) { // paging
                // Example: if the adapter holds 68 items and fragments now holds 136, then start =
                // 68 and count = 68. When pagerAdapter is null, these calls do nothing.
                val start = pagerAdapter?.dataList?.size ?: 0
                val count = fragments.size - start
                // Passes a copy, so the adapter's list stays separate from fragments, which keeps
                // growing as more pages load.
                pagerAdapter?.setDataList(ArrayList(fragments))
                pagerAdapter?.notifyItemRangeInserted(start, count)
                findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout)?.visibility = View.GONE
            } else {
                // With nothing to show, only the empty-state text stays visible, and the method
                // returns before any adapter or callback exists.
                if (fragments.isEmpty()) {
                    findViewById<TextView>(R.id.txt_no_data_found)?.visibility = View.VISIBLE
                    findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout)?.visibility = View.GONE
                    findViewById<ViewPager2>(R.id.viewpager).visibility = View.GONE
                    return
                } else {
                    findViewById<TextView>(R.id.txt_no_data_found)?.visibility = View.GONE
                    findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout)?.visibility =
                        View.GONE
                    findViewById<ViewPager2>(R.id.viewpager).visibility = View.VISIBLE
                }

                pagerAdapter = StatusPagerAdapter(this, ArrayList(fragments))
                findViewById<ViewPager2>(R.id.viewpager).adapter = pagerAdapter
                findViewById<ViewPager2>(R.id.viewpager)
                    .setCurrentItem(startPosition, false)
                // Marks the start page as active, so the first change of selection stops the
                // correct fragment.
                previousPage = startPosition
                if (fragments.isNotEmpty()) {
                    (fragments.last().fragment as? LearnPlayerFragment)?.let {
                        if (startPosition != 0) it.onStopPlayingVideo()
                    }
                }

                // Registered once, the first time the first page is set up.
                if (!pageCallbackRegistered) {
                pageCallbackRegistered = true
                findViewById<ViewPager2>(R.id.viewpager)
                    .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            currentPage = position
                            Log.d(tag, "onPageScrolled: pageCount $pageCount")
                            Log.d(tag, "onPageScrolled: total  $totalPages")
                            // Every 68th position requests the next data page: reaching position
                            // 68 raises pageCount from 1 to 2, and that page loads only if
                            // totalPages is at least 2.
                            if (position > 0 && (position % 68) == 0) {
                                pageCount += 1
                                if (pageCount <= totalPages) {
                                    Log.d(tag, "onPageScrolled: Paging ")
                                    checkNetworkAndLoad(categoryId, pageCount)
                                }
                            }
                            try {
                                // Bounds check guards against a previousPage left over from a
                                // longer list.
                                if (previousPage < fragments.size) {
                                    when (val fragment = fragments[previousPage].fragment) {
                                        is LearnPlayerFragment -> {
                                            fragment.onStopPlayingVideo()
                                        }

                                        is LearnImageFragment -> {
                                        }

                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Updated before resuming, so onResume and the next selection both act
                            // on the new page.
                            previousPage = position
                            resumeFragmentAt(position)
                        }
                    })
                }

                Log.d(tag, "onViewCreated: ${findViewById<ViewPager2>(R.id.viewpager)?.currentItem}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun readIntentData(intent: Intent) {
        findViewById<TextView>(R.id.toolbarTiltle).text =
            intent.getStringExtra("category_title")
        findViewById<ImageView>(R.id.img_back).setOnClickListener(FinishClickListener(this))


        if (intent.hasExtra("status_list")) {
            val statusList = intent.getParcelableArrayListExtra<LearnModel>("status_list") as ArrayList<LearnModel>
            // total_page defaults to 2 and position defaults to 0; category_id must be present,
            // because a missing value throws.
            totalPages = intent.getIntExtra("total_page", 2)
            startPosition = intent.getIntExtra("position", 0)
            categoryId = intent.getStringExtra("category_id")!!
            findViewById<ShimmerFrameLayout>(R.id.videosShimmerLayout).visibility = View.GONE
            statusList.forEach {
                // A null previewUrl becomes an empty string.
                val url = it.previewUrl ?: ""
                addMediaFragment(url, it)
            }
            runOnUiThread(DeferredRefreshRunnable(this))
        } else {
            // When no list is passed in, the first data page for categoryId is loaded from the
            // network.
            checkNetworkAndLoad(categoryId, 1)
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_details)


        // Insets padding is applied to the root view only on Android 15 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<FrameLayout>(R.id.rootView4), WindowInsetsPaddingListener.INSTANCE)
        }

        readIntentData(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Resets paging state and fragments; categoryId, previousPage, the adapter and the
            // registered callback carry over.
            pageCount = 1
            totalPages = 0
            startPosition = 0
            currentPage = 0
            fragments.clear()
            readIntentData(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the active page on return; if no data has loaded yet, the failed lookup is
        // swallowed.
        resumeFragmentAt(previousPage)
    }

    companion object {
        const val defaultPage = 0
    }
}
