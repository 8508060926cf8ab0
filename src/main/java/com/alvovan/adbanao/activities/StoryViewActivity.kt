/*
 * Shows a swipeable pager of story pages, one StoryFragment per sub-category in the category_list
 * extra, opened at the position extra. A single ExoPlayer is built here, and its state changes
 * drive the loading animation, swipe hint and progress bar of the fragment at currentPosition.
 * currentPosition follows page selection and is read by onPause and onResume to pause or resume
 * that fragment's players. The window is marked secure unless the stored user has video recording
 * access, and the player is released in onDestroy.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.birthday.model.BirthdayCustomer
import app.listeners.BaseImageActivity
import app.listeners.StoryViewInsetsListener
import app.ui.StoriesStartRunnable
import app.ui.StoryFragment
import app.util.PagerFragmentAdapter
import app.util.ScaleDepthPageTransformer
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import jp.shts.android.storiesprogressview.StoriesProgressView
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.internal.Primitives
import com.google.gson.Gson

class StoryViewActivity : BaseImageActivity() {

    private var categoryList: ArrayList<GetSubCategoryModel>? = null

    lateinit var player: ExoPlayer

    private var customerList: ArrayList<BirthdayCustomer>? = null
    var currentPosition = NO_INDEX
    lateinit var pagerAdapter: PagerFragmentAdapter

    private var pageDragging: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The user comes from the stored UserData JSON; Primitives.wrap returns a non-primitive
        // class unchanged, so the cast only types the parsed object.
        val userData = getStringValue("UserData")
        val userObj = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
        val isCrmUser = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(
            userObj
        )

        // Block screenshots and screen recording unless the user is allowed to record
        if(isCrmUser.videoRecordingAccess!=true){
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        setContentView(R.layout.activity_story_view)

        // The insets listener on the root is installed only on Android 15 (API 35) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.storyViewRoot), StoryViewInsetsListener.INSTANCE)
        }

        // One player serves the whole activity and is released only in onDestroy.
        player = ExoPlayer.Builder(this).build()
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Only the upper bound is checked; currentPosition comes from the intent and from
                // onPageSelected.
                if (currentPosition < pagerAdapter.getCount()) {
                    val fragment: StoryFragment =
                        pagerAdapter.getItem(currentPosition) as StoryFragment
                    // Ready and playing hides the loading animation, shows the swipe hint and
                    // resumes the progress bar; buffering shows the animation and posts
                    // StoriesStartRunnable for the fragment after 100 ms. Other states change
                    // nothing.
                    if (playWhenReady && playbackState == Player.STATE_READY) {

                        fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar).visibility =
                            View.GONE
                        fragment.showSwipeTooltip()
                        fragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                            .resume()
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar).visibility =
                            View.VISIBLE

                        Handler().postDelayed(StoriesStartRunnable(fragment), 100)
                    }
                }
            }
        })
        pagerAdapter = PagerFragmentAdapter(supportFragmentManager)
        categoryList = intent.getParcelableArrayListExtra("category_list")
        // Without a customer_list extra there is no list. If a list is present, it needs an entry
        // at every index of categoryList.
        customerList = if (intent.hasExtra("customer_list")) intent.getParcelableArrayListExtra<BirthdayCustomer>("customer_list") else null
        // A missing position falls back to NO_INDEX, which opens the first page.
        currentPosition = intent.getIntExtra("position", NO_INDEX)

        // One StoryFragment is built per sub-category. Each gets its own category fields plus
        // the same pass-through extras from the launching intent.
        categoryList?.forEachIndexed { index: Int, subCategoryModel: GetSubCategoryModel ->
            val fragment = StoryFragment()
            val arguments = Bundle()
            arguments.putParcelable(
                "customer",
                customerList?.get(index)
            )
            arguments.putString(
                "status_category_name",
                subCategoryModel.sub_category_name
            )
            arguments.putString(
                "status_category_id",
                subCategoryModel.subCategory_id
            )
            arguments.putString("category_id", subCategoryModel.category_id)
            // status_array carries this sub-category's templates; when launched from
            // StoryDownloadActivity it is a one-template list.
            arguments.putParcelableArrayList(
                "status_array",
                subCategoryModel.templateList
            )
            // These extras are copied unchanged into every page; missing strings become null and
            // missing booleans false.
            arguments.putString("user_obj", intent.getStringExtra("user_obj"))
            arguments.putBoolean("is_crm_user", intent.getBooleanExtra("is_crm_user",false))
            arguments.putBoolean("auto_create_ads", intent.getBooleanExtra("auto_create_ads",false))
            arguments.putString("remove_bg_url", intent.getStringExtra("remove_bg_url"))
            arguments.putString("bg_remove_use_log_id", intent.getStringExtra("bg_remove_use_log_id"))

            arguments.putString("product_name", intent.getStringExtra("product_name"))
            arguments.putString("product_price", intent.getStringExtra("product_price"))
            arguments.putString("discounted_price", intent.getStringExtra("discounted_price"))
            arguments.putString("punch_line", intent.getStringExtra("punch_line"))
            arguments.putString("original_file", intent.getStringExtra("original_file"))
            arguments.putString("bg_remove_file_path", intent.getStringExtra("bg_remove_file_path"))

            fragment.arguments = arguments
            pagerAdapter.fragments.add(fragment)
            // fragments and titles grow together, one title per page.
            pagerAdapter.titles.add("viewStoriesFragment")
        }

        findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        findViewById<ViewPager>(R.id.viewpager).setPageTransformer(true, ScaleDepthPageTransformer(this))
        // The page change listener is added only after this, so the first page gets no
        // onPageSelected and its playback is started by hand just below.
        findViewById<ViewPager>(R.id.viewpager).currentItem = currentPosition
        val fragment: StoryFragment =
            pagerAdapter.getItem(currentPosition) as StoryFragment
        fragment.updateStoryPlayback(true)
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (pageDragging) {
                }
            }

            // Updating currentPosition here points the player listener and onPause/onResume at the
            // newly shown page; only the new page's playback is started, the previous page is not
            // touched here.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                val fragment: StoryFragment =
                    pagerAdapter.fragments.get(position) as StoryFragment
                fragment.updateStoryPlayback(true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The player is stopped and released before super.onDestroy().
     */
    override fun onDestroy() {
        player.stop()
        player.release()
        super.onDestroy()
    }

    /**
     * Only the page at currentPosition is paused here and resumed below, the same fragment the
     * player listener updates.
     */
    override fun onPause() {
        super.onPause()
        if (currentPosition < pagerAdapter.getCount()) {
            (pagerAdapter.getItem(currentPosition) as StoryFragment).pausePlayers()
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentPosition < pagerAdapter.getCount()) {
            (pagerAdapter.getItem(currentPosition) as StoryFragment).resumePlayers()
        }
    }

    companion object {
        /**
         * 0 is a valid index, not a sentinel, so a missing position opens the first page.
         */
        private const val NO_INDEX = 0
    }
}
