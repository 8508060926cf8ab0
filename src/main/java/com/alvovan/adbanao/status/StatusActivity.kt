/*
 * Shows a vertically scrolling, paged list of statuses for a selected category, which defaults to
 * an "All" category with id -1. Each page is fetched after a Firebase ID token request completes,
 * through IndustryStatusFetcher with an industry id and page number. The first page uses "common";
 * scroll requests use the selected category's id. onCreate also starts a separate token request
 * handled by StatusTokenListener. statusList is shared with StatusAdapter and passed to
 * StatusDetailsActivity. Share and download actions run StatusSaveTask on a new thread.
 */
package com.alvovan.adbanao.status

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import app.status.IndustryStatusFetcher
import app.status.StatusBackClickListener
import app.status.StatusSaveTask
import app.status.StatusTokenListener
import app.status.adapter.StatusAdapter
import app.status2.StatusCategoryModel
import app.status2.StatusListModel
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import kotlinx.android.synthetic.main.activity_status.*

@Suppress("DEPRECATION")
class StatusActivity : AppCompatActivity() {
    val visibleThreshold = 4
    // Starts at 1, so StatusLoadMoreListener loads pages beyond 1 only after something raises this
    // value.
    var totalPages = 1
    // The same list instance is displayed by the adapter and put into the detail-screen intents.
    val statusList: ArrayList<StatusListModel> = ArrayList()
    // Read with !! in StatusLoadMoreListener; onCreate sets it before that listener is attached.
    var selectedCategory: StatusCategoryModel? = null
    lateinit var statusAdapter: StatusAdapter
    var scrollListener: ResettableEndlessScrollListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView (R.layout.activity_status)
        // Only the top system-bar inset becomes padding. Returning insets unconsumed lets child
        // views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                // systemBars() covers both statusBars() and navigationBars()
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )
                view.updatePadding(top = systemBars.top)
                insets
            }
        }
        imgBackStatus.setOnClickListener(StatusBackClickListener(this))
        // The id -1 makes the "view" action title the detail screen "Trending Status". Scroll
        // loads then send "-1" as the industry id; for example, page 2 calls loadStatuses("-1",
        // 2).
        selectedCategory  = StatusCategoryModel(-1, "All",1,1)
        // Installs a VM policy with no checks enabled, replacing any earlier one, so VM-level
        // violations such as exposing file URIs are not reported.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        scrollListener = StatusLoadMoreListener(linearLayoutManager,this,visibleThreshold)
        // The callback's key picks the action. "share", "Whatsapp_share" and "download" map to
        // runStatusAction with share, whatsapp and download. "view" opens the details screen at
        // the tapped status and finishes this activity. Any other key opens details with the
        // preview URL at position 0 and keeps this activity open.
        statusAdapter =
            StatusAdapter(
                this,
                statusList,
                from = "status_list",
                onItemSelected = { status, s ->
                    when (s) {
                        "share" -> runStatusAction(this, status, "share")
                        "Whatsapp_share" -> runStatusAction(this, status, "whatsapp")
                        "download" -> runStatusAction(this, status, "download")
                        "view" -> {
                            val intent = Intent(this, StatusDetailsActivity::class.java)
                            intent.putExtra("category_title", if (selectedCategory?.categoryId == -1) "Trending Status" else status.statusName)
                            intent.putExtra("status_list",statusList)
                            intent.putExtra("total_page",totalPages)
                            intent.putExtra("position",statusList.indexOf(status))
                            intent.putExtra("category_id",status.statusId)
                            startActivity(intent)
                            // Finishing after the start means back navigation from the details
                            // screen does not return here.
                            finish()
                        }
                        else -> {
                            this.startActivity(
                                Intent(this,StatusDetailsActivity::class.java)
                                    .putExtra(
                                        "video_url",
                                        status.previewUrl
                                    )
                                    .putExtra("position",DEFAULT_CODE)
                                    .putParcelableArrayListExtra("status_list",statusList)
                            )
                        }
                    }
                }
            )
        recyclerStatus.adapter = statusAdapter
        recyclerStatus.layoutManager =  linearLayoutManager
        recyclerStatus.addOnScrollListener(scrollListener!!)
        // Starts before the StatusTokenListener request below, so both token tasks are in flight
        // together. When offline, two snackbars are requested, one with no_internet_connection and
        // one with no_internet_error.
        loadStatuses("common", 1)
        if (isNetworkAvailable(this)) {
            loader.visibility = View.VISIBLE
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser != null) {
                val tokenTask: com.google.android.gms.tasks.Task<GetTokenResult>? = currentUser.getIdToken(false)
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(StatusTokenListener(this))
                }
            }
        } else {
            loader.visibility = View.GONE
            rootView.showSnackbar(this.getString(R.string.no_internet_error))
        }
    }

    // industry_id is passed through unchanged as a string. When offline, this method only shows a
    // snackbar and leaves the loader as it was.
    fun loadStatuses(industry_id: String, page: Int) {
        if (isNetworkAvailable(this)) {
            loader.visibility = View.VISIBLE
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser != null) {
                val tokenTask: com.google.android.gms.tasks.Task<GetTokenResult>? = currentUser.getIdToken(false)
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(IndustryStatusFetcher(industry_id, page, this))
                }
            }
        } else {
            rootView.showSnackbar(this.getString(R.string.no_internet_connection))
        }
    }

    // A nested class rather than an inner one, so it holds the activity explicitly. It reads
    // totalPages and selectedCategory at each call, so later changes to them apply to later
    // scrolls.
    class StatusLoadMoreListener(manager: LinearLayoutManager,private val activity: StatusActivity,visibleThreshold: Int) : ResettableEndlessScrollListener(manager,visibleThreshold) {
        override fun onLoadMore(current_page: Int) {
            if (current_page <= activity.totalPages) {
                activity.loadStatuses(activity.selectedCategory!!.categoryId.toString(), current_page)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        fun runStatusAction(
            activity: StatusActivity,
            status: StatusListModel,
            shareVia: String
        ) {
            // Each call starts a new plain Thread, so repeated taps run save tasks concurrently.
            // The loader is shown here and not hidden in this method.
            activity.loader.visibility = View.VISIBLE
            Thread(StatusSaveTask(status, activity, shareVia)).start()
        }
    }
}
