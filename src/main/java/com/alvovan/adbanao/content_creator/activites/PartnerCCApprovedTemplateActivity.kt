/*
 * Lists the current user's templates for the status given in the launching intent. "disapprove"
 * and "reject" use a vertical list with a statistics view and a date-range report; any other
 * status uses a two-column staggered grid. onCreate picks the adapter and layout manager, attaches
 * the matching endless scroll listener and loads page 1. loadTemplates gets a Firebase ID token,
 * passes uid, status and page to UserStatusUpdateCallback, then appends each page to the shared
 * templates list. lastPage, updated from every response, caps which pages the scroll listeners
 * request. Companion helpers show a delete confirmation, fetch template details and open the
 * template editor.
 */
package com.alvovan.adbanao.content_creator.activites

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing.SortTemplateRepo
import app.billing.UserStatusUpdateCallback
import app.collage.template.download.FileDownloader
import app.adapter.RejectedPosterAdapter
import app.contentcreator.listeners.ApprovedTemplateCloseClick
import app.contentcreator.listeners.ApprovedTemplateListener
import app.contentcreator.listeners.DateRangeTokenListener
import app.contentcreator.listeners.InternetCheckDialogListener
import app.contentcreator.listeners.NoOpDialogClickListener
import app.contentcreator.listeners.PartnerTemplateListener
import app.contentcreator.listeners.TemplateFetchCallback
import app.network.ApiCallback
import app.ui.adapter2.SortTemplateAdapter
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import java.util.Date
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class PartnerCCApprovedTemplateActivity : AppCompatActivity() {

    companion object{
        const val noResult = 0



        /**
         * The dialog deletes nothing itself; the Yes button passes the activity and chosen model
         * to InternetCheckDialogListener.
         */
        @JvmStatic
        fun showDeleteDialog(activity: PartnerCCApprovedTemplateActivity, model: SortTemplateModel) {
            val builder = AlertDialog.Builder(activity)
                .setTitle("Delete Image")
            builder.setMessage("Do you want to delete this image?")
            builder.setPositiveButton("Yes", InternetCheckDialogListener(activity, model))
            builder.setNegativeButton("No", NoOpDialogClickListener.INSTANCE)
            builder.setIcon(com.alvovan.adbanao.R.drawable.ic_delete_icon)
            builder.show()
        }

        /**
         * The loading animation is shown before the asynchronous fetch and is not hidden in this
         * method; resultCallback travels inside TemplateFetchCallback together with the activity.
         */
        @JvmStatic
        fun fetchApprovedTemplates(activity: PartnerCCApprovedTemplateActivity, uid: String, resultCallback: (GetTemplatesModel) -> Unit) {
            activity.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility = View.VISIBLE
            SortTemplateRepo.fetchTemplateDetails(uid, TemplateFetchCallback(activity, resultCallback))
        }

        /**
         * Copies the template's fields into extras for PartnerCcTemplatePrerequisiteActivity and
         * launches it for a result with editRequestCode (128).
         */
        @JvmStatic
        fun openTemplateEditor(activity: PartnerCCApprovedTemplateActivity, model: GetTemplatesModel) {
            val intent = Intent(activity, PartnerCcTemplatePrerequisiteActivity::class.java)
            intent.putExtra("is_admin", true)
            intent.putExtra("is_old_template", true)
            intent.putExtra("feature_image", model.featureImage)
            intent.putExtra("category_id", model.categoryId)
            intent.putExtra("aspect_ratio", model.aspect_ratio)
            intent.putExtra("industry", model.industry)
            intent.putExtra("sub_category_id", model.sub_category_id)
            intent.putExtra("language", model.language)
            intent.putExtra("template_name", model.templateName)
            intent.putExtra("caption", model.caption)
            intent.putExtra("event_id", model.eventId)

            // When the model's subIndustryIdList is null an empty list is sent, so
            // sub_industry_type is always a non-null ArrayList.
            val subIndustryIdList = ArrayList<String>()
            model.subIndustryIdList?.let {
                subIndustryIdList.addAll(it)
            }

            intent.putStringArrayListExtra("sub_industry_type", subIndustryIdList)
            // The whole model also goes in as "template", which only compiles because
            // GetTemplatesModel fits a Serializable or Parcelable putExtra overload.
            intent.putExtra("template", model)
            activity.startActivityForResult(intent, activity.editRequestCode)
        }
    }
    /**
     * Private, but the companion's openTemplateEditor can read it because the companion is nested
     * in this class.
     */
    private val  editRequestCode = 128

    /**
     * Passed unchanged to whichever scroll listener onCreate builds.
     */
    private val visibleThreshold = 4
    /**
     * Starts at 1, so before any response only page 1 passes the onLoadMore check. Each success
     * overwrites it with the server's lastPage: with lastPage 3, pages 2 and 3 may be requested
     * but page 4 is not.
     */
    private var lastPage = 1
    private lateinit var endlessRecycleViewScrollListener: ResettableEndlessScrollListener
    var listAdapter: RejectedPosterAdapter? = null
    var gridAdapter: SortTemplateAdapter? = null
    /**
     * Shared by both adapters, though onCreate builds only one of them; loadTemplates only ever
     * appends to it.
     */
    val  templates= ArrayList<SortTemplateModel>()
    @SuppressLint("NotifyDataSetChanged")
    fun loadTemplates(nextPage: Int, uid: String) {
        if (!isNetworkAvailable(this)) {
            findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility = View.GONE
            findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rootView).showSnackbar(
                getString(com.alvovan.adbanao.R.string
                .no_internet_connection))
            return
        }


        findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
        // The launching intent must carry a "status" string; without it this line throws.
        val status = intent.getStringExtra("status")!!
        val callback = object: ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {

            override fun onSuccess(result: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
                val response = result as SuperResponse<*>?
                findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                // A null response or payload returns after the loader is hidden, leaving templates
                // and lastPage untouched.
                val templateListResponse = response?.response as PaginatedResponse<SortTemplateModel>? ?: return


                // The empty-state view is decided only on page 1, so an empty later page can't
                // cover items already shown.
                if (nextPage == 1) {
                    findViewById<TextView>(R.id.noDataFoundView).visibility = if(templateListResponse.data.isEmpty()) View.VISIBLE else View.GONE
                }

                lastPage = templateListResponse.lastPage
                // Each page is appended after earlier ones; the null-safe calls notify only the
                // adapter that onCreate created.
                templates.addAll(templateListResponse.data)
                listAdapter?.notifyDataSetChanged()
                gridAdapter?.notifyDataSetChanged()
            }

            // Both error paths hide the loader and show the same try-again message, leaving the
            // list and lastPage as they were.
            override fun showErrorMessage(errorMessage: String) {
                findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rootView).showSnackbar(getString(R.string.try_again))
            }

            override fun validationError(validationErrorResponse: Map<*, *>) {
                findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rootView).showSnackbar(getString(R.string.try_again))
            }

        }
        // A signed-out user gets no request, because currentUser is null and the safe-call chain
        // stops.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            UserStatusUpdateCallback(uid, status, nextPage, callback))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_category)

        findViewById<TextView>(R.id.label_category).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.iv_adminCat_back).setOnClickListener(
            ApprovedTemplateCloseClick(this))
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)
        // Usable width in pixels: for example, a 1080 px screen with _18sdp resolving to 36 px
        // gives 1044. The value is a Float until it is converted with toInt for
        // SortTemplateAdapter.
        val screenWidth = metrics.widthPixels - this.resources
            .getDimension(R.dimen._18sdp)
        findViewById<RecyclerView>(R.id.rv_category_admin).setHasFixedSize(true)
        // Only "disapprove" or "reject" choose the list adapter; any other value, including a
        // missing status, builds the grid adapter.
        if (intent.getStringExtra("status") == "disapprove" || intent.getStringExtra("status") == "reject")
            listAdapter = RejectedPosterAdapter(
                templates,
                intent.getBooleanExtra("show_delete_button", true),
                ApprovedTemplateListener(this)
            )
        else
            gridAdapter = SortTemplateAdapter(
                screenWidth.toInt(),
                templates,
                intent.getStringExtra("status") == "disapprove", intent
                    .getBooleanExtra("show_delete_button", true), false, false,
                PartnerTemplateListener(this)
            )

        findViewById<RecyclerView>(R.id.rv_category_admin).setHasFixedSize(true)
        // The same status test as above, so the list adapter is always paired with the linear
        // layout and the grid adapter with the staggered layout.
        if (intent.getStringExtra("status") == "disapprove" || intent.getStringExtra("status") == "reject") {
            val start = FileDownloader.formatDate(Date())
            val end = FileDownloader.formatDate(Date())
            Log.e("dates", "Dates $start $end")
            if(isNetworkAvailable(this)){
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener( DateRangeTokenListener(start, end,this))
            }else{
                findViewById<RelativeLayout>(R.id.rootView).
                showSnackbar(getString(R.string.no_internet_error))
            }
            // Only the list branch makes statisticView visible; the grid branch leaves it as the
            // layout defines it.
            findViewById<LinearLayout>(R.id.statisticView).visibility= View.VISIBLE
            val layoutManager = LinearLayoutManager(
                this, RecyclerView.VERTICAL, false)
            // The listener must get the same layout manager that is attached to the RecyclerView
            // on the next line.
            endlessRecycleViewScrollListener = LinearEndlessScrollListener( layoutManager, this, visibleThreshold)
            findViewById<RecyclerView>(R.id.rv_category_admin).layoutManager= layoutManager

            findViewById<RecyclerView>(R.id.rv_category_admin).adapter= listAdapter
        } else {
            val layoutManager = StaggeredGridLayoutManager(2, RecyclerView
                .VERTICAL)
            endlessRecycleViewScrollListener = StaggeredEndlessScrollListener( layoutManager, this, visibleThreshold)
            findViewById<RecyclerView>(R.id.rv_category_admin).layoutManager=   layoutManager

            findViewById<RecyclerView>(R.id.rv_category_admin).adapter= gridAdapter
        }


        // Both branches set the lateinit listener before this line, so reading it here can't hit
        // an uninitialised property.
        findViewById<RecyclerView>(R.id.rv_category_admin).addOnScrollListener(endlessRecycleViewScrollListener)
        // The uid is read from stored preferences; the scroll listeners read the same key again
        // for every later page.
        val uid =  getStringValue( "UserId")
        // Page 1 is requested here; later pages are requested only from the scroll listener's
        // onLoadMore.
        loadTemplates(1, uid)
    }

    /**
     * Same as LinearEndlessScrollListener but for the staggered grid. current_page comes from
     * ResettableEndlessScrollListener.
     */
    private class StaggeredEndlessScrollListener(layoutManager: StaggeredGridLayoutManager,
                                                 private val activity: PartnerCCApprovedTemplateActivity,
                                                 visibleThreshold: Int
    ) : ResettableEndlessScrollListener(layoutManager, visibleThreshold) {
        override fun onLoadMore(current_page: Int) {
            // Pages past lastPage make no request, and the uid is read again from storage rather
            // than taken from onCreate.
            if (current_page <= activity.lastPage) {
                activity.loadTemplates(current_page, getStringValue( "UserId"))
            }
        }
    }

    /**
     * Used for the "disapprove" and "reject" list; its onLoadMore applies the same lastPage limit
     * as the staggered listener.
     */
    private class LinearEndlessScrollListener(layoutManager: LinearLayoutManager,
                                              private val activity: PartnerCCApprovedTemplateActivity,  visibleThreshold: Int
    ) : ResettableEndlessScrollListener(layoutManager, visibleThreshold) {
        override fun onLoadMore(current_page: Int) {
            if (current_page <= activity.lastPage) {
                activity.loadTemplates(current_page, getStringValue( "UserId"))
            }
        }
    }
}
