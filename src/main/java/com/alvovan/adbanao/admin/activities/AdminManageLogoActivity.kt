/*
 * Admin screen for logos. Pages of logo templates for a chosen industry category fill a one-column
 * staggered RecyclerView through TemplateAdapter. loadLogos shows the loader and passes the
 * Firebase ID token result to a LogoSubmitListener, together with the page and the category id.
 * LogoPagingListener calls loadLogos again as the list scrolls, and the same listener object is
 * given to IndustryFilterClickListener. Tapping a template's action opens
 * UploadLogoDetailsActivity under REQUEST_EDIT_LOGO, and a RESULT_OK return shows a toast. The
 * edit callback asks for confirmation before deleting the image. onCreate also starts an industry
 * fetch through IndustryFetchListener.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.admin.callbacks.AdminLogoFinishClickListener
import app.admin.callbacks.AdminLogoNoOpDialogListener
import app.admin.callbacks.AdminLogoRetryDialogListener
import app.admin.callbacks.AdminLogoUploadClickListener
import app.admin.callbacks.IndustryFetchListener
import app.admin.callbacks.IndustryFilterClickListener
import app.admin.callbacks.LogoSubmitListener
import app.ui.adapter2.TemplateAdapter
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.internal.Primitives
import com.google.gson.Gson
import java.util.ArrayList

class AdminManageLogoActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Created in onCreate around the same templates list object, so code that changes templates
     * changes what the adapter shows.
     */
    var logoAdapter: TemplateAdapter? = null
    @JvmField
    val REQUEST_EDIT_LOGO = 128
    val spanCount = 2
    var currentPage = 1
    var templates = arrayListOf<GetTemplatesModel>()
    /**
     * Set to "-1" in onCreate before the first load. LogoPagingListener reads it again for every
     * later page, so changing it switches the category that later pages use.
     */
    var selectedCategoryId = ""
    @JvmField
    var subIndustries = ArrayList<SubIndustry>()
    /**
     * Online, it shows the loader and requests the token. The loader is hidden only on the offline
     * path or by code in the listener. With no signed-in user, no request is made.
     */
    fun loadLogos(pageNumber: Int, id: String) {
            if (isNetworkAvailable(this@AdminManageLogoActivity)) {
                val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
                loadingAnimation.visibility = View.VISIBLE

                val user = FirebaseAuth.getInstance().currentUser
                user?.getIdToken(false)?.addOnCompleteListener(LogoSubmitListener(id, pageNumber, this))
            } else {
                val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
                loadingAnimation.visibility = View.GONE

                val rootViewAll = findViewById<RelativeLayout>(R.id.rootView)
                showSnackbar(rootViewAll, getString(R.string.no_internet_error))
            }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT_LOGO && resultCode == RESULT_OK) {
            Toast.makeText(this, "Logo updated successfully", Toast.LENGTH_LONG).show()
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_admin_manage_logo)

        // Gson returns null for a null JSON string. Primitives.wrap returns a non-primitive class
        // unchanged, so the cast only checks the type and lets null through.
        val userDataJson = getStringValue("UserData")
        val parsed: Any? = Gson().fromJson(userDataJson, UploadBrandDetailsModel::class.java)
        val etProfileData = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(parsed)

        val user = FirebaseAuth.getInstance().currentUser
        user?.getIdToken(false)?.addOnCompleteListener(IndustryFetchListener(this))

        // The industry request and the first logo load are both started before the views are
        // wired, and their token callbacks arrive later on the main thread.
        selectedCategoryId = "-1"
        loadLogos(1, selectedCategoryId)

        val addButton = findViewById<FloatingActionButton>(R.id.addButton)
        addButton.setOnClickListener(AdminLogoUploadClickListener(this))

        val imageButton = findViewById<ImageView>(R.id.iv_adminCat_back)
        imageButton.setOnClickListener(AdminLogoFinishClickListener(this))

        // A span of 1 gives a single vertical column. spanCount 2 is only what the paging listener
        // receives.
        val manager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        val listener = LogoPagingListener(
            manager,
            this@AdminManageLogoActivity, spanCount
        )

        val metrics = DisplayMetrics()
        val wm: WindowManager? = windowManager
        val display: Display? = wm?.defaultDisplay
        display?.getMetrics(metrics)
        resources.getDimension(R.dimen._18sdp)

        logoAdapter = TemplateAdapter(templates, "logo", object : TemplateAdapter.TemplateCallback {

            // convertRowTextImageMetaData runs on the template before it is put into the intent,
            // so the editor receives the template after that call.
            override fun onTemplateActionAt(template: GetTemplatesModel, position: Int) {
                convertRowTextImageMetaData(template)
                val launchEditor = Intent(this@AdminManageLogoActivity, UploadLogoDetailsActivity::class.java)
                launchEditor.putExtra("logo", template)
                startActivityForResult(launchEditor, REQUEST_EDIT_LOGO)
            }
            override fun onTemplateClick(currentItem: GetTemplatesModel) {
                TODO("Not yet implemented")
            }

            // This callback shows a delete confirmation. "Yes" passes the activity and the item to
            // AdminLogoRetryDialogListener. "No" uses the shared AdminLogoNoOpDialogListener
            // instance.
            override fun onTemplateEdit(currentItem: GetTemplatesModel) {
                val builder = AlertDialog.Builder(this@AdminManageLogoActivity).setTitle("Delete Image")
                builder.setMessage("Do you want to delete this image?")
                builder.setPositiveButton("Yes", AdminLogoRetryDialogListener(this@AdminManageLogoActivity, currentItem))
                builder.setNegativeButton("No", AdminLogoNoOpDialogListener.INSTANCE)
                builder.setIcon(R.drawable.ic_delete_icon)
                builder.show()
            }

            override fun onTemplateDelete(currentItem: GetTemplatesModel) {
            }
        })

        val filterImage = findViewById<ImageView>(R.id.filterLogo)
        filterImage.setOnClickListener(IndustryFilterClickListener(this, listener))

        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not change the
        // view's own size.
        findViewById<RecyclerView>(R.id.logoRecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = manager
            adapter = logoAdapter
            addOnScrollListener(listener)
        }

    }

    /**
     * Scroll listener that keeps a reference to the activity so it can read the paging state and
     * call loadLogos.
     */
    class LogoPagingListener(manager: StaggeredGridLayoutManager, activity: AdminManageLogoActivity, span: Int) : ResettableEndlessScrollListener(manager, span) {
        val activity: AdminManageLogoActivity

        init {
            this.activity = activity
        }

        /**
         * A page loads only when it is at or below activity.currentPage. For example, with
         * currentPage 1, a request for page 1 calls loadLogos, while page 2 is ignored until
         * currentPage is raised.
         */
        override fun onLoadMore(requestedPage: Int) {
            if (requestedPage <= activity.currentPage)
                activity.loadLogos(requestedPage, activity.selectedCategoryId)
        }
    }
}
