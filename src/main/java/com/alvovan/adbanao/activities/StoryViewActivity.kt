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
import app.ui.StoryViewFragment
import app.util.PagerFragmentAdapter
import app.util.PlaceholderContainer
import app.base.main.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import jp.shts.android.storiesprogressview.StoriesProgressView
import m.k.j.f0
import o.l.a.c.f2
import o.l.a.c.l1
import o.l.c.b.p0
import o.l.e.k_2

class StoryViewActivity : BaseImageActivity() {

    private var categoryList: ArrayList<GetSubCategoryModel>? = null

    lateinit var player: l1

    private var customerList: ArrayList<BirthdayCustomer>? = null
    private var currentPosition = NO_INDEX
    private lateinit var pagerAdapter: PagerFragmentAdapter

    private var pageDragging: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val userData = getStringValue("UserData")
        // The stored "UserData" string is turned into an UploadBrandDetailsModel for the
        // recording-access check below.
        val userObj = k_2().e(userData, UploadBrandDetailsModel::class.java)
        val isCrmUser = p0.C0(UploadBrandDetailsModel::class.java).cast(
            userObj
        )

        // Block screenshots and screen recording unless the user is allowed to record
        if(isCrmUser.videoRecordingAccess!=true){
            // The flag is set before the layout is inflated, so no frame is drawn without it.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        setContentView(R.layout.activity_story_view)

        // The insets listener is attached only from Android 15 on. Older versions keep the default
        // inset handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            f0.i.u(findViewById<ConstraintLayout>(R.id.storyViewRoot), StoryViewInsetsListener)
        }

        player = l1.b(this).a()
        player.u(object : f2.d {
            override fun X(z: Boolean, i: Int) {
                if (currentPosition < pagerAdapter.c()) {
                    val fragment: StoryViewFragment =
                        pagerAdapter.l(currentPosition) as StoryViewFragment
                    if (z && i == 3) {

                        fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar).visibility =
                            View.GONE
                        fragment.showSwipeTooltip()
                        fragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                            .d()
                    } else if (i == 2) {
                        fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar).visibility =
                            View.VISIBLE

                        // The story is restarted on the fragment after a 100 ms delay.
                        Handler().postDelayed(StoriesStartRunnable(fragment), 100)
                    }
                }
            }
        })
        pagerAdapter = PagerFragmentAdapter(supportFragmentManager)
        categoryList = intent.getParcelableArrayListExtra("category_list")
        // When no customer_list extra is given, this falls back to the shared list on
        // NewHomeFragment. If a list is present, it needs an entry at every index of categoryList.
        customerList = if (intent.hasExtra("customer_list")) intent.getParcelableArrayListExtra<BirthdayCustomer>("customer_list") else NewHomeFragment.customerList
        // Defaults to NO_INDEX, which is 0, the first page.
        currentPosition = intent.getIntExtra("position", NO_INDEX)

        // One StoryViewFragment is built per sub-category. Each gets its own category fields plus
        // the same pass-through extras from the launching intent.
        categoryList?.forEachIndexed { index: Int, subCategoryModel: GetSubCategoryModel ->
            val fragment = StoryViewFragment()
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
            arguments.putParcelableArrayList(
                "status_array",
                subCategoryModel.templateList
            )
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
            pagerAdapter.titles.add("viewStoriesFragment")
        }

        findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        findViewById<ViewPager>(R.id.viewpager).C(true, PlaceholderContainer())
        // The page change listener is registered after currentItem is set, so the first page is
        // marked selected by hand here.
        findViewById<ViewPager>(R.id.viewpager).currentItem = currentPosition
        val fragment: StoryViewFragment =
            pagerAdapter.l(currentPosition) as StoryViewFragment
        fragment.setPageSelected(true)
        findViewById<ViewPager>(R.id.viewpager).b(object : ViewPager.i {
            override fun a(i: Int, v: Float, i1: Int) {
                if (pageDragging) {
                }
            }

            override fun c(i: Int) {
                // Records the visible page so that onPause and onResume act on the right fragment.
                currentPosition = i
                val fragment: StoryViewFragment =
                    pagerAdapter.fragments.get(i) as StoryViewFragment
                fragment.setPageSelected(true)
            }

            override fun b(i: Int) {
            }
        })
    }

    override fun onDestroy() {
        player.u0()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only the current page's story is paused or resumed, and the position is checked against
        // the adapter first.
        if (currentPosition < pagerAdapter.c()) {
            (pagerAdapter.l(currentPosition) as StoryViewFragment).pauseStory()
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentPosition < pagerAdapter.c()) {
            (pagerAdapter.l(currentPosition) as StoryViewFragment).resumeStory()
        }
    }

    companion object {
        private const val NO_INDEX = 0
    }
}
