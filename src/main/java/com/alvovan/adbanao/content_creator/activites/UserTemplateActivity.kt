/*
 * Shows a two-column staggered grid of the signed-in user's templates for a date range, which
 * defaults to the seven days up to now, loading it one page at a time. onCreate sets the dates,
 * builds the adapter over the shared templates list, attaches EndlessScrollListener and requests
 * the first page. Each later page is requested by the scroll listener calling loadTemplates while
 * its page number is within lastPage. Each successful response appends to templates, records
 * lastPage, advances currentPage and refreshes the adapter, so both requests and responses depend
 * on this shared state.
 */
package com.alvovan.adbanao.content_creator.activites

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.auth.FirebaseAuth
import app.billing.UserTemplateTokenListener
import app.collage.template.download.FileDownloader
import app.contentcreator.listeners.UserTemplateCloseListener
import app.contentcreator.listeners.UserTemplateDateDialogListener
import app.contentcreator.listeners.UserTemplateListener
import app.network.ApiCallback
import app.ui.adapter2.SortTemplateAdapter
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.android.synthetic.main.activity_user_template.*
import androidx.appcompat.app.AppCompatActivity

class UserTemplateActivity : AppCompatActivity() {
    /**
     * Holds the same templates list that onSuccess appends to, which is why a plain
     * notifyDataSetChanged is enough to show new rows.
     */
    var adapter: SortTemplateAdapter? = null
    lateinit var endlessRecycleViewScrollListener: ResettableEndlessScrollListener


    val maxItems = 128
    /**
     * Passed unchanged to the scroll listener's base class, which decides how near the end a
     * scroll must get before onLoadMore runs.
     */
    private val visibleThreshold: Int = 4
    /**
     * Replaced by every non-null page; it starts at 1, so before the first response only page 1
     * passes the check in onLoadMore.
     */
    var lastPage = 1


    /**
     * Only ever grows by appending in this code; nothing here clears it.
     */
    var templates = ArrayList<SortTemplateModel>()

    @JvmField
    var fromDate = ""
    @JvmField
    var toDate = ""
    /**
     * The page number sent with the next request, kept apart from the page counter the scroll
     * listener passes to onLoadMore.
     */
    var currentPage = 1

    fun loadTemplates() {
        if (isNetworkAvailable(this@UserTemplateActivity)) {
            loadingAnimation.visibility = View.VISIBLE
            val callback = object : ApiCallback<SuperResponse<PaginatedResponse<*>>>() {
                override fun onSuccess(response: SuperResponse<PaginatedResponse<*>>?) {
                    loadingAnimation.visibility = View.GONE
                    if(response!=null){
                        val templatePage = response.response
                        if(templatePage!=null){
                            // The empty view is decided only on the first page, so an empty later
                            // page does not hide results already shown.
                            if (currentPage == 1) {
                                noDataFoundView.visibility = if (templatePage.data.isEmpty()) View.VISIBLE else View.GONE
                            }
                            lastPage = templatePage.lastPage
                            android.util.Log.e("UserTemplateActivity", "onload more1 ${lastPage} ${currentPage}")
                            templates.addAll(templatePage.data as List<SortTemplateModel>)

                            // Advanced only after a non-null page arrives: after page 1, the next
                            // call asks for page 2, while a failed call leaves it unchanged, so a
                            // retry asks for the same page again.
                            currentPage++
                            adapter?.notifyDataSetChanged()

                        }
                    }

                }

                // Both failure paths hide the loader and show the same generic retry message,
                // whatever the server returned.
                override fun showErrorMessage(errorMessage: String) {
                    loadingAnimation.visibility = View.GONE
                    showSnackbar(rootView, getString(R.string.try_again))
                }

                override fun validationError(validationErrorResponse: Map<*, *>) {
                    loadingAnimation.visibility = View.GONE
                    showSnackbar(rootView, getString(R.string.try_again))
                }
            }
            // The page is requested with the signed-in user's id token
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(UserTemplateTokenListener(fromDate, toDate, currentPage, callback))
        } else {
            // With no network no request is made and currentPage is left unchanged.
            loadingAnimation.visibility = View.GONE
            showSnackbar(rootView, getString(R.string.no_internet_connection))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_template)
        iv_adminCat_back.setOnClickListener(UserTemplateCloseListener(this))
        iv_admin_filter.setOnClickListener(UserTemplateDateDialogListener(this))

        // Moves back seven days from now, so the default range covers the past week up to today.
        var cal = GregorianCalendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.DAY_OF_YEAR,-7)

        fromDate = FileDownloader.formatDate(cal.time)
        toDate = FileDownloader.formatDate(Date())


        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)
        // Usable width is the screen width minus the _18sdp dimension; for example 1080 px minus a
        // 36 px dimension gives 1044, which the adapter receives as an int.
        val screenWidth = metrics.widthPixels.toFloat() - resources.getDimension(R.dimen._18sdp)

        rv_category_admin.setHasFixedSize(true)
        adapter = SortTemplateAdapter(screenWidth.toInt(), templates, false, false, false, true,
            UserTemplateListener(this)
        )
        val manager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        // Must be created before it is added to the recycler view, since the field is lateinit.
        endlessRecycleViewScrollListener = EndlessScrollListener(
            manager, this,
            visibleThreshold
        )
        rv_category_admin.layoutManager = manager
        rv_category_admin.adapter = adapter
        rv_category_admin.addOnScrollListener(endlessRecycleViewScrollListener)
        // Requests page 1 with the default date range.
        loadTemplates()
    }


    /**
     * A nested, not inner, class, so it holds the activity explicitly to read lastPage and trigger
     * loads.
     */
    class EndlessScrollListener(
        manager: StaggeredGridLayoutManager,
        private val activity: UserTemplateActivity,
        visibleThreshold: Int
    ) : ResettableEndlessScrollListener(manager, visibleThreshold) {
        override fun onLoadMore(page: Int) {
            android.util.Log.e("UserTemplateActivity", "onload more ${page} ${activity.lastPage} ${activity.currentPage}")
            // Pages past the last known page are ignored: with lastPage 3, a request for page 4
            // does nothing.
            if(page<=activity.lastPage){
                activity.loadTemplates()
            }
        }
    }
}
