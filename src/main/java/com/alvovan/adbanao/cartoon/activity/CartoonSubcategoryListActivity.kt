/*
 * Lists the cartoons of a subcategory in a two-column staggered grid. onCreate reads the stored
 * user to decide which item actions the adapter shows, attaches CartoonPaginationScrollListener,
 * and requests page 1 through CartoonRepo.fetchCartoons with CartoonPageLoadCallback. The
 * companion's loadSubcategories fetches templates via CartoonTemplateCallback after a network
 * check. The back press can restart the dashboard instead of simply closing.
 */
package com.alvovan.adbanao.cartoon.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cartoon.adapter.CartoonFixedWidthAdapter
import app.cartoon.repo.CartoonRepo
import app.cartoon.ui.CartoonItemActionHandler
import app.cartoon.ui.CartoonPageLoadCallback
import app.cartoon.ui.CartoonPaginationScrollListener
import app.cartoon.ui.CartoonSubcategoryBackListener
import app.cartoon.ui.CartoonTemplateCallback
import app.listeners.BaseImageActivity
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import androidx.core.view.ViewCompat
import com.google.gson.internal.Primitives

class CartoonSubcategoryListActivity : BaseImageActivity() {

    companion object{
        @JvmField val initialValue = 0

        /**
         * Without a network connection it hides the loader, shows a snackbar and returns before
         * any request. Otherwise it shows the loader and passes saveToCache through to
         * CartoonTemplateCallback.
         */
        fun loadSubcategories(
            activity: CartoonSubcategoryListActivity,
            categoryId: String,
            saveToCache: String
        ) {
            if (!isNetworkAvailable(activity)) {
                activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).setVisibility(View.GONE)
                showSnackbar(
                    activity.findViewById<RelativeLayout>(R.id.rootView),
                    activity.getString(R.string.no_internet_connection)
                )
                return
            }

            activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).setVisibility(View.VISIBLE)
            CartoonRepo.fetchTemplate(
                categoryId,
                CartoonTemplateCallback(
                    activity,
                    saveToCache
                )
            )
        }
    }

    var adapter: CartoonFixedWidthAdapter? = null
    /**
     * Holds the scroll listener built in onCreate; it must be non-null there, because
     * addOnScrollListener uses !!.
     */
    var itemDecoration: ResettableEndlessScrollListener? = null

    val spanCount = 2
    /**
     * Both page counters start at 1, matching the first fetch, which requests page 1.
     */
    var pageNumber = 1
    var currentPage = 1

    var items = ArrayList<CartoonListData>()

    override fun onBackPressed() {
        // When launched with back_change_industry, back opens DashboardActivity on its second tab
        // in a cleared task, without the plan-info call, instead of returning to the previous
        // screen.
        if(intent.getBooleanExtra("back_change_industry",false)){
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("call_planinfo_api",false)
        intent.putExtra("next_page","second_tab")
        startActivity(intent)
        finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_industry_select)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = findViewById<RelativeLayout>(R.id.rootView)

            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom +
                        insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                view.setPadding(0, 0, 0, 0) // no top padding
                view.updatePadding(bottom = bottomInset)

                insets
            }

        }
        findViewById<ImageView>(R.id.iv_background_back).setOnClickListener(CartoonSubcategoryBackListener(this))

        findViewById<TextView>(R.id.label_background).text =
            intent.getStringExtra("category_name")

        // The item width is the screen width minus the _18sdp dimension, truncated to an int. For
        // example, 1080 px minus 36.0 px gives 1044.
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)
        val width =
            metrics.widthPixels - (resources.getDimension(R.dimen._18sdp))

        val userData = AppUtils.parseJsonValue(getStringValue("UserData"),
            UploadBrandDetailsModel::class.java)
        // Stored UserData must parse to a non-null model, because the cast to a non-null type
        // fails otherwise.
        val userModel = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(userData) as UploadBrandDetailsModel
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).setBackgroundColor(Color.TRANSPARENT)
        adapter = CartoonFixedWidthAdapter(
            context = this,
            width = width.toInt(),
            items = items,
            showCopy = userModel.isContentCreator == "YES" || getStringValue("partner_content_creator") != "",
            showEditAndDelete = userModel.isMasterAdmin == "YES",
            callback = CartoonItemActionHandler(this)
        )
        val layoutManger = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // The scroll listener uses the same layout manager and span count as the grid it watches.
        itemDecoration = CartoonPaginationScrollListener(layoutManger, this, spanCount)
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).layoutManager = layoutManger
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).adapter = adapter
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).addOnScrollListener(itemDecoration!!)
        // The loader is shown before the first request.
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE

        val posterOnly = intent.getBooleanExtra("poster_only_subcategory",false)
        // Page 1 is fetched only when a subcategory_id extra is present. The poster-only flag, the
        // CRM flag and user_obj are forwarded, and without the extra nothing is requested.
        if(intent.getStringExtra("subcategory_id") != null){
            CartoonRepo.fetchCartoons(intent
                .getStringExtra("subcategory_id")!!,
                1,
                posterOnly,
                intent.getBooleanExtra("is_crm_user",false ),
                intent.getStringExtra("user_obj"),
                null,
                CartoonPageLoadCallback(this,1))
        }
    }

}
