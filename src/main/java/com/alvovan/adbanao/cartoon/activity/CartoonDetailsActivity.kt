/*
 * Shows cartoon videos in a ViewPager2, one CartoonPlayerFragment per cartoon, built either from a
 * list or from a single cartoon passed in the intent. onCreate fills items through
 * addVideoFragment and posts helper tasks. setupViewPager builds the adapter the first time and
 * later appends newly added items to it. Its page-change callback pauses the previously selected
 * fragment, starts the new one and, at fixed position steps, asks for the next page using a
 * Firebase ID token. currentPosition, selectedPosition, currentPage and lastLoadPosition are
 * shared between these paths, so they must stay consistent with items.
 */
package com.alvovan.adbanao.cartoon.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import app.cartoon.player.CartoonPlayerFragment
import app.cartoon.ui.CartoonDetailsCloseListener
import app.cartoon.ui.CartoonDetailsLoadPageTask
import app.cartoon.ui.CartoonDetailsResumeTask
import app.cartoon.ui.CartoonDetailsRetryTask
import app.cartoon.ui.CartoonDetailsTokenListener
import app.status.adapter.StatusPagerAdapter
import app.status2.FragmentTab
import app.listeners.BaseImageActivity
import app.util.getIntValue
import app.util.getStringValue
import app.util.saveBoolean
import app.util.saveInt
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.auth.FirebaseAuth
import androidx.core.view.ViewCompat
import com.google.gson.internal.Primitives
import com.google.gson.Gson
import java.io.Serializable

class CartoonDetailsActivity : BaseImageActivity(), Serializable{

    /**
     * Stays null until setupViewPager first runs with at least one item; while it is null,
     * setupViewPager takes the first-build branch.
     */
    var adapter: StatusPagerAdapter? = null
    /**
     * Upper bound for paging, read from the "total_page" extra with a default of 2; the
     * page-change callback never loads past it.
     */
    var totalPages = 0
    /**
     * Page the pager opens on, then updated to the most recently selected page.
     */
    var currentPosition = 0
    /**
     * Index of the fragment that is playing; the page-change callback pauses this one before
     * starting the next.
     */
    var selectedPosition = 0
    /**
     * Grows only through addVideoFragment; the adapter is always given a copy, so new entries
     * reach the pager only when setupViewPager runs again.
     */
    val items = ArrayList<FragmentTab>()
    /**
     * Number of the last data page loaded; a value of 1 or less makes setupViewPager rebuild
     * instead of append.
     */
    var currentPage = 1
    var categoryId = "common"
    /**
     * Position that last triggered a page load, so that landing on the same position again does
     * not load twice.
     */
    private var lastLoadPosition = 0

    companion object{
        @JvmField val initialValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userDetailsData = Gson().fromJson(
            getStringValue(
                "UserData"
            ), UploadBrandDetailsModel::class.java
        )
        // For a non-primitive class Primitives.wrap returns the class unchanged, so this only
        // checks the type; a null parse result stays null.
        val model = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(userDetailsData) as UploadBrandDetailsModel?
        if (model == null|| model.videoRecordingAccess != true) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        setContentView(R.layout.activity_status_details)
        // On API 35 and above, the root view drops any top padding and pads its bottom by the
        // navigation-bar height plus the keyboard height, for example 48 + 0 = 48 px while the
        // keyboard is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = findViewById<FrameLayout>(R.id.rootView4)

            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom +
                        insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                view.setPadding(0, 0, 0, 0) // no top padding
                view.updatePadding(bottom = bottomInset)

                insets
            }

        }
        // The open counter is one more than the stored value on each launch, so the tooltip and
        // swipe-up flags are reset to false while the counter is at most 3.
        val count =  getIntValue("cartoon_page_count")+1
        saveInt("cartoon_page_count",count)
        if(count <= 3){
            saveBoolean("cartoon_tooltips_showed",false)
            saveBoolean("cartoon_swipe_up",false)
        }
        val rl_searchLoader = findViewById<LinearLayout>(R.id.numberOfCreditView)
        rl_searchLoader.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_back).setOnClickListener(CartoonDetailsCloseListener(this))
        // There are two entry modes: a "cartoon_list" extra with paging data, or a single
        // "cartoon_object".
        if(intent.hasExtra("cartoon_list")){
            val list = intent.getParcelableArrayListExtra<CartoonListData>("cartoon_list") as ArrayList<CartoonListData>
            totalPages = intent.getIntExtra("total_page",2)
            currentPosition = intent.getIntExtra("position", 0)
            selectedPosition = intent.getIntExtra("position", 0)
            currentPage = intent.getIntExtra("page", 1)
            // List mode requires a category_id extra, because !! throws when it is absent.
            categoryId = intent.getStringExtra("category_id")!!
            val shimmerLayout = findViewById<ShimmerFrameLayout>(
                R.id.videosShimmerLayout
            )
            shimmerLayout.visibility = View.GONE
            // One fragment per cartoon in list order, so pager positions match list indices and
            // the "position" extra.
            for (cartoon in list){
                addVideoFragment(cartoon.videoUrl,cartoon)
            }
            runOnUiThread(CartoonDetailsRetryTask(this))
        }else if(intent.hasExtra("cartoon_object")){
            val shimmerLayout = findViewById<ShimmerFrameLayout>(
                R.id.videosShimmerLayout
            )
            shimmerLayout.visibility = View.GONE
            val cartoon = intent.getParcelableExtra<CartoonListData>("cartoon_object")
            // In single mode a missing cartoon makes !! throw; a null videoUrl falls back to a
            // default string.
            addVideoFragment(cartoon?.videoUrl ?: "",cartoon!!)
            runOnUiThread(CartoonDetailsResumeTask(this))

        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume posts a new CartoonDetailsLoadPageTask to the main thread with a 100 ms
        // delay.
        Handler(Looper.getMainLooper()).postDelayed(CartoonDetailsLoadPageTask(this),100)
    }

    /**
     * show_swipe_up is computed inside apply before items.add runs, so it sees the size before
     * this item is added: index 0 gets 0 > 1 = false, index 1 gets 1 > 1 = false, and index 2
     * onward gets true.
     */
    fun addVideoFragment(url:String,data: CartoonListData){
        items.add(
            FragmentTab(
                "1", "",
                CartoonPlayerFragment().apply {
                    arguments = Bundle().apply {
                        putString("video_url",url)
                        putParcelable("cartoon_data",data)
                        putBoolean("show_swipe_up",items.size > 1)
                    }
                }
            )
        )
    }

    /**
     * An out-of-range position throws and is only logged. Playback is skipped while the fragment
     * reports isDownloading.
     */
    fun playFragmentAt(position: Int) {
        try{
            Log.e("CartoonActivity", "OnfragmentCreated playvideo $position ${items.size}" )
            val fragment = items[position].fragment
            if (fragment is CartoonPlayerFragment) {
                if (!fragment.isDownloading) {
                    fragment.startPlayback()
                }
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setupViewPager() {
        try{
            // The pager is built from scratch on the first page or when no adapter exists yet;
            // otherwise the new items are appended to the existing adapter.
            if(currentPage <= 1 || adapter == null){
                // With no items, the no-data text is shown and both the shimmer and the pager are
                // hidden.
                if (items.size == 0) {
                    val identifier = findViewById<TextView>(
                        R.id.txt_no_data_found
                    )
                    identifier?.visibility = View.VISIBLE
                    val ide = findViewById<ShimmerFrameLayout>(
                        R.id.videosShimmerLayout
                    )
                    ide?.visibility = View.GONE
                    findViewById<ViewPager2>(R.id.viewpager).visibility = View.GONE
                }else {
                    val identifier = findViewById<TextView>(
                        R.id.txt_no_data_found
                    )
                    identifier?.visibility = View.GONE
                    val ide = findViewById<ShimmerFrameLayout>(
                        R.id.videosShimmerLayout
                    )
                    ide?.visibility = View.GONE
                    findViewById<ViewPager2>(R.id.viewpager).visibility = View.VISIBLE
                    adapter = StatusPagerAdapter(this, ArrayList(items))
                    findViewById<ViewPager2>(R.id.viewpager).adapter = adapter
                    // Jumps to the start position without animation, then starts that video.
                    findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(
                        currentPosition,
                        false
                    )
                    playFragmentAt(selectedPosition)

                    // Playback is requested again whenever the pager is attached to a window, as
                    // well as right away.
                    findViewById<ViewPager2>(R.id.viewpager).addOnAttachStateChangeListener(object :
                        View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            playFragmentAt(selectedPosition)
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                        }
                    })


                    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            findViewById<TextView>(R.id.noOfCreditTextView).text =
                                ((items[position].fragment as CartoonPlayerFragment).cartoonData?.deductibleCredits).toString() + " Credits"
                            currentPosition = position
                            // A load fires only at positive multiples of 68 past the last trigger.
                            // For example, with lastLoadPosition 0, reaching 68 loads; returning
                            // to 68 does not, because 68 is not greater than 68; reaching 136
                            // loads next.
                            if (position > 0 && position % 68 == 0 && position > lastLoadPosition) {
                                // Only while another page exists; with currentPage 1 and
                                // totalPages 2, exactly one load is allowed.
                                if (currentPage + 1 <= totalPages) {
                                    val categoryId = categoryId
                                    // Counts the device as online when the active network has
                                    // Wi-Fi, cellular or Ethernet transport; below API 23 it uses
                                    // activeNetworkInfo.isConnected instead.
                                    fun isNetworkAvailable(context: Context): Boolean {
                                        val connectivityManager =
                                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            val network =
                                                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                            (network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                                    network?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                                                    network?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
                                        } else {
                                            connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
                                        }
                                    }
                                    val forceRefresh = isNetworkAvailable(this@CartoonDetailsActivity)

                                    // currentPage and lastLoadPosition advance before the token
                                    // request, so a reselect does not repeat it. With no network
                                    // they stay unchanged, and a later visit to a trigger position
                                    // tries again.
                                    if (forceRefresh) {
                                        currentPage += 1
                                        lastLoadPosition = position
                                        val identifier = findViewById<ShimmerFrameLayout>(
                                            R.id.videosShimmerLayout
                                        )
                                        identifier?.visibility = View.VISIBLE
                                        val user = FirebaseAuth.getInstance().currentUser
                                        // The ID token is fetched without forcing a refresh, and
                                        // the listener receives the captured category id. Nothing
                                        // is requested when no user is signed in.
                                        user?.run {
                                            getIdToken(false)
                                                ?.addOnCompleteListener(
                                                    CartoonDetailsTokenListener(this@CartoonDetailsActivity, categoryId)
                                                )
                                        }
                                    }
                                }
                            }
                            // The old fragment is paused before selectedPosition moves, so that
                            // only one video plays at a time. The bounds check skips the pause if
                            // the index is out of range.
                            try{
                                if(selectedPosition < items.size){
                                    val fragment =  items[selectedPosition].fragment
                                    if (fragment is CartoonPlayerFragment) {
                                        fragment.pausePlayer()
                                    }
                                }

                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            selectedPosition = position
                            playFragmentAt(selectedPosition)

                        }
                    }
                    findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(
                        pageChangeCallback
                    )

                }
            }else {
                // Append path. start is the adapter's previous size. For example, with 68 in the
                // adapter and 136 items, 68 rows are announced as inserted at index 68.
                val start = (adapter?.dataList?.size) ?: 0
                val itemCount = items.size - start
                adapter?.setDataList(ArrayList(items))

                    adapter?.notifyItemRangeInserted(start, itemCount)

            }

        }catch (ex: Exception) {
            // Any failure while building or updating the pager is only logged, leaving the current
            // views as they were.
            Log.e("CartoonDetails", "setViewPagerAdapter ex $ex" )
            ex.printStackTrace()
        }
    }

}
