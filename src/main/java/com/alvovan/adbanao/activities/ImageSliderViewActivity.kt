/*
 * Shows a swipeable full-size preview of either poster templates or Lottie templates, picked by
 * the intent's from extra, above a horizontal thumbnail strip that loads more items as it scrolls.
 * The intent supplies the item list, the starting index and the page counters. onCreate builds one
 * ImagePreviewFragment per item into SliderPagerAdapter, so pager page i, thumbnail i and list
 * index i all refer to the same item. currentIndex is the shared position that thumbnail taps and
 * the delayed video load read and write. The companion functions fetch another page:
 * refreshAuthAndLoad checks the network and requests a Firebase ID token, and loadPosters asks
 * SortTemplateRepo for a sorted page whose result goes to ImageSliderLoadCallback.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alvovan.adbanao.R
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import app.billing.SortTemplateRepo
import app.listeners.ImageSliderCloseClickListener
import app.listeners.ImageSliderInsetsListener
import app.listeners.ImageSliderLoadCallback
import app.listeners.ImageSliderPageChangeListener
import app.listeners.ImageSliderPagination
import app.listeners.ImageSliderTokenListener
import app.listeners.LanguageSelectClickListener
import app.lottie.adapter.ImagePreviewAdapter as LottieImagePreviewAdapter
import app.ui.ImagePreviewFragment
import app.ui.adapter.ImagePreviewAdapter
import app.util.DepthPageTransformer
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar

class ImageSliderViewActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_POSITION: Int = 0;

        @JvmStatic
        fun loadPosters(activity: ImageSliderViewActivity, page: Int) {
            activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            SortTemplateRepo.getSortedTemplates(
                activity.intent.getStringExtra("subcategoryId")!!, page, activity.intent.getBooleanExtra("posterBySubCategoryOnly", false),
                activity.intent.getBooleanExtra("isCrmUser", false),
                activity.intent.getStringExtra("crmUserString")!!, activity.selectedItems, ImageSliderLoadCallback(activity, page)
            )
        }

        @JvmStatic
        fun refreshAuthAndLoad(activity: ImageSliderViewActivity, page: Int) {
            if (activity.isNetworkAvailable()) {
                activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(ImageSliderTokenListener(activity,page))
            } else {
                activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                activity.findViewById<RelativeLayout>(R.id.container).showSnackbar(activity.getString(R.string.no_internet_error))
            }
        }
    }

    /**
     * Assigned in onCreate before the RecyclerView gets it as a scroll listener.
     */
    lateinit var endlessRecycleViewScrollListener: ResettableEndlessScrollListener
    /**
     * Position of the item shown in the pager; thumbnail taps and the delayed Lottie load both use
     * it to pick the item.
     */
    @JvmField var currentIndex = 0
    var templateAdapter: ImagePreviewAdapter? = null
    var lottieAdapter: LottieImagePreviewAdapter? = null
    @JvmField var pagerAdapter: SliderPagerAdapter? = null
    var selectedId: String? = null
    var templateList = arrayListOf<SortTemplateModel>()
    @JvmField var lottieTemplateList = arrayListOf<LottieVideoModel>()
    var currentPage = 0
    val pageFragments: MutableList<ImagePreviewFragment> = mutableListOf()

    /**
     * The number of items passed to ImageSliderPagination when onCreate builds it.
     */
    val spanCount = 3
    var totalPage = 1
    /**
     * Sent with every page request in loadPosters.
     */
    @JvmField var selectedItems: ArrayList<String> = arrayListOf()

    /**
     * The first call creates the adapter and attaches it without touching the error text. Later
     * calls only refresh the existing adapter and show txtError when the list is empty or hide it
     * otherwise.
     */
    fun setupTemplateAdapter() {
        if (templateAdapter == null) {
            templateAdapter = ImagePreviewAdapter(templateList, currentIndex) { position, template ->
                findViewById<ViewPager2>(R.id.viewPager).currentItem = position
                currentIndex = position
                if (intent.getStringExtra("from") == "lottie") {
                    // Casts the stored fragment at currentIndex; an index beyond the fragment list
                    // throws.
                    val fragment = pagerAdapter!!.getLottieFragment(currentIndex)
                    fragment.loadLottieVideo(this, lottieTemplateList[currentIndex])
                }
            }
            findViewById<RecyclerView>(R.id.sampleImageRecyclerView).adapter = templateAdapter
        } else {
            templateAdapter?.notifyDataSetChanged()
            if (templateList.isEmpty()) {
                findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.txtError).visibility = View.GONE
            }
        }
    }

    /**
     * Same create-once-then-refresh pattern as setupTemplateAdapter, but for the Lottie list. A
     * thumbnail tap here only moves the pager and updates currentIndex.
     */
    fun setupLottieAdapter() {
        if (lottieAdapter == null) {
            lottieAdapter =
                LottieImagePreviewAdapter(lottieTemplateList, currentIndex) { position, template ->
                    findViewById<ViewPager2>(R.id.viewPager).currentItem = position
                    currentIndex = position
                }
            findViewById<RecyclerView>(R.id.sampleImageRecyclerView).adapter = lottieAdapter
        } else {
            lottieAdapter?.notifyDataSetChanged()
            if (lottieTemplateList.isEmpty()) {
                findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.txtError).visibility = View.GONE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_slider_view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            findViewById<RelativeLayout>(R.id.container).apply {
                ViewCompat.setOnApplyWindowInsetsListener(this, ImageSliderInsetsListener())
            }
        }
        val analytics = applicationContext?.let { FirebaseAnalytics.getInstance(it) }
        analytics?.logEvent("img_slide_page_open", Bundle())
        // Defaults to 0 and indexes both the chosen list and the pager below.
        currentIndex = intent.getIntExtra("current_index", 0)
        // selectedId is the id of the item at current_index, the one shown first. An empty list
        // throws.
        if (intent.getStringExtra("from") == "template") {
            // Throws if the extra is missing; any value of from other than template falls to the
            // Lottie branch.
            templateList = intent.getParcelableArrayListExtra("template_list")!!
            selectedId = templateList[currentIndex].id
        } else {
            lottieTemplateList = intent.getParcelableArrayListExtra("lottie_list")!!
            findViewById<TextView>(R.id.txtPreviewTitle).text = intent.getStringExtra("lottie_category_name")
            // Lottie ids are converted to strings so that selectedId has the same type as template
            // ids.
            selectedId = lottieTemplateList[currentIndex].id.toString()
            findViewById<ImageView>(R.id.changeLanguage).visibility = View.GONE
        }
        // The page counters default to 1 when the extras are absent.
        currentPage = intent.getIntExtra("current_page", 1)
        totalPage = intent.getIntExtra("totalPage", 1)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(ImageSliderCloseClickListener(this))
        findViewById<ImageView>(R.id.changeLanguage).setOnClickListener(LanguageSelectClickListener(this))

        findViewById<RecyclerView>(R.id.sampleImageRecyclerView).setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Pagination gets the same layout manager that is assigned to the RecyclerView a few lines
        // down.
        endlessRecycleViewScrollListener = ImageSliderPagination(linearLayoutManager, this, spanCount)
        findViewById<RecyclerView>(R.id.sampleImageRecyclerView).scrollToPosition(currentIndex)
        findViewById<RecyclerView>(R.id.sampleImageRecyclerView).addOnScrollListener(endlessRecycleViewScrollListener)
        findViewById<RecyclerView>(R.id.sampleImageRecyclerView).layoutManager = linearLayoutManager


        if (intent.getStringExtra("from") == "template") {
            setupTemplateAdapter()
        } else {
            setupLottieAdapter()
        }
        if (intent.getStringExtra("from") == "template") {
            // One fragment per item, in list order, which keeps pager positions aligned with list
            // indices.
            templateList.forEach { pageFragments.add(ImagePreviewFragment.newInstance(it, "template",null)) }
        } else {
            lottieTemplateList.forEach { pageFragments.add(ImagePreviewFragment.newInstance(null, "lottie",it)) }
        }
        pagerAdapter = SliderPagerAdapter(this)
        // All fragments are added before the adapter is attached, so the item count is complete
        // when the pager first lays out.
        pageFragments.forEach { pagerAdapter?.addFragment(it) }
        findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(currentIndex)
        findViewById<ViewPager2>(R.id.viewPager).setClipChildren(false)
        findViewById<ViewPager2>(R.id.viewPager).setClipToPadding(false)
        // A 50 px padding on each side, with clipping turned off, leaves room for the neighbouring
        // pages to show at the edges.
        findViewById<ViewPager2>(R.id.viewPager).setPadding(50, 0, 50, 0)
        // Keeps one page on each side of the current page alive.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1
        if (intent.getStringExtra("from") == "lottie") {
            // The starting item's Lottie video is loaded 500 ms after onCreate instead of at once,
            // using the fragment stored at currentIndex.
            findViewById<ViewPager2>(R.id.viewPager).postDelayed({
                val fragment = pagerAdapter!!.getLottieFragment(currentIndex)
                fragment.loadLottieVideo(this, lottieTemplateList[currentIndex])
            }, 500)
        }
        findViewById<ViewPager2>(R.id.viewPager).setPageTransformer(DepthPageTransformer())
        Log.e(
            "ImageSliderView",
            "here is imageview +${findViewById<ViewPager2>(R.id.viewPager).currentItem} ${pagerAdapter?.itemCount} ${pageFragments.size}"
        )
        // Registered after the initial setCurrentItem call.
        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(ImageSliderPageChangeListener(this))
        findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    /**
     * createFragment returns the stored instance at that position rather than a new fragment, so
     * getLottieFragment can return the same object the pager displays. getLottieFragment throws if
     * that entry is not an ImagePreviewFragment.
     */
    inner class SliderPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        var fragmentList: MutableList<Fragment> = mutableListOf()
        override fun getItemCount() = fragmentList.size

        override fun createFragment(position: Int) = fragmentList[position]
        fun addFragment(fragment: Fragment) {
            fragmentList.add(fragment)
        }

        fun getLottieFragment(index: Int) = fragmentList[index] as ImagePreviewFragment
    }
}
