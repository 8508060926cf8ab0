/*
 * Lists the user's saved frames in a two-column staggered grid that loads more pages as the user
 * scrolls. Each load goes through loadTemplates(page), which requests a Firebase ID token and
 * passes the page to MyFrameTokenListener. The frames list is shared with TemplateAdapter3 and
 * shown by it. Choosing edit returns the chosen frame to the caller as the activity result.
 * Choosing copy opens EditActivity for a result, and when that result is RESULT_OK the list is
 * cleared and reloaded from page 1. Delete asks for confirmation first and hands the frame to
 * MyFrameDialogClickListener.
 */
package com.alvovan.adbanao.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.listeners.InsetsListener
import app.listeners.MyFrameTokenListener
import app.listeners.MyFrameOptionsClickListener
import app.listeners.DialogDismissListener
import app.listeners.MyFrameCloseClickListener
import app.listeners.MyFrameDialogClickListener
import app.ui.adapter.TemplateAdapter3

class MyFrameActivity : AppCompatActivity() {
    /**
     * Null until onCreate builds it, which is why onActivityResult uses a safe call.
     */
    var frameAdapter: TemplateAdapter3? = null
    /**
     * Request code 128 links EditActivity launches to the check in onActivityResult.
     */
    val editRequestCode = 128
    val spanCount = 2
    /**
     * Upper bound for scroll-triggered loads; with currentPage 1, a request for page 2 returns
     * without loading.
     */
    var currentPage = 1
    /**
     * This same list instance is given to the adapter, so clearing it and notifying the adapter
     * empties the grid.
     */
    val frames = java.util.ArrayList<GetTemplatesModel>()
    companion object{
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun openEditor(activity: MyFrameActivity, template: GetTemplatesModel?, aspectRatio: String?) {
            val intent = Intent(activity, EditActivity::class.java)
            intent.putExtra("is_admin", true)
            // CRM users edit on behalf of the user passed in "user_obj"
            val userId = if (activity.intent?.getBooleanExtra("is_crm_user", false) == true) {
                Gson().fromJson(activity.intent?.getStringExtra("user_obj"), UploadBrandDetailsModel::class.java).user_id!!
            } else {
                getStringValue("UserId")
            }
            intent.putExtra("cc_user_id", userId)
            // Omitted when null, as in the copy action.
            if (aspectRatio != null) {
                intent.putExtra("aspect_ratio", aspectRatio)
            }
            intent.putExtra("is_frame_save", true)
            intent.putExtra("template", template)
            intent.putExtra("all_industry_selected", false)
            intent.putExtra("premium_design", false)
            intent.putExtra("is_using_predefine_template", false)
            intent.putExtra("hide_save_button", true)
            intent.putExtra("hide_my_frame_button", true)
            // The CRM flag and user object are passed on, so the editor gets the same on-behalf-of
            // context.
            intent.putExtra("is_crm_user", activity.intent?.getBooleanExtra("is_crm_user", false) ?: false)
            intent.putExtra("user_obj", activity.intent?.getStringExtra("user_obj"))
            intent.putStringArrayListExtra("sub_industry_type", ArrayList())
            // The result returns to onActivityResult with editRequestCode.
            activity.startActivityForResult(intent, activity.editRequestCode)
        }
    }

    class LoadMoreListener(manager: StaggeredGridLayoutManager?, private val activity: MyFrameActivity, spanCount: Int) : ResettableEndlessScrollListener(manager, spanCount) {
        override fun onLoadMore(current_page: Int) {
            // Pages beyond activity.currentPage are ignored rather than fetched.
            if (current_page > activity.currentPage) {
                return
            }

            activity.loadTemplates(current_page)
        }
    }

    fun loadTemplates(page: Int) {
        if (isNetworkAvailable(this)) {
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            // The page number travels with the listener, so the response is tied to the page that
            // asked for it; with no signed-in user no request is made and the animation stays
            // visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(MyFrameTokenListener(this, page))
        }
        else {
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.frameRelative).showSnackbar(getString(R.string.no_internet_error))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful edit triggers a reload; the adapter is notified before reloading so
        // that old items are not shown next to page 1.
        if (requestCode == editRequestCode && resultCode == Activity.RESULT_OK) {
            frames.clear()
            frameAdapter?.notifyDataSetChanged()
            // Reloading starts again at page 1, since the list was just emptied.
            loadTemplates(1)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_frame)

        // Apply InsetsListener only on API 35 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.frameRelative), InsetsListener.INSTANCE)
        }

        // Page 1 is requested before the adapter is built below, so frameAdapter is still null
        // here.
        loadTemplates(1)
        findViewById<FloatingActionButton>(R.id.addButton).setOnClickListener(MyFrameOptionsClickListener(this))

        findViewById<ImageView>(R.id.backButton).setOnClickListener(MyFrameCloseClickListener(this))

        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Usable width is the screen width minus the _18sdp dimension; for example, 1080 px minus
        // 36 px gives 1044, which is truncated to an Int for the adapter.
        val deviceWidth = displayMetrics.widthPixels - resources.getDimension(R.dimen._18sdp)

        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)

        // Gets the same layout manager and span count that the RecyclerView uses, so scroll
        // positions are read from the grid actually shown.
        val loadMoreListener = LoadMoreListener(layoutManager, this, spanCount)

        // The third argument is true only when the "status" extra equals "0"; a missing extra
        // gives false.
        frameAdapter = TemplateAdapter3(deviceWidth.toInt(), frames, intent.getStringExtra("status") == "0", true, false, object : TemplateAdapter3.TemplateActionListener {
            override fun onTemplateEdit(template: GetTemplatesModel) {
                // The chosen frame goes back to the caller under "frame", and this screen closes.
                val resultIntent = Intent()
                resultIntent.putExtra("frame", template)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

            override fun onTemplateDelete(template: GetTemplatesModel) {
                // "Yes" hands this template to MyFrameDialogClickListener, while "No" only
                // dismisses the dialog.
                AlertDialog.Builder(this@MyFrameActivity).setTitle("Delete Image")
                    .setMessage("Do you want to delete this image?")
                    .setPositiveButton("Yes", MyFrameDialogClickListener(this@MyFrameActivity, template))
                    .setNegativeButton("No", DialogDismissListener.INSTANCE)
                    .setIcon(R.drawable.ic_delete_icon).show()
            }

            override fun onTemplateInfo(template: GetTemplatesModel) {
            }

            override fun onTemplateCopy(template: GetTemplatesModel) {
                // Copy opens the editor with no aspect ratio, so that extra is not set.
                openEditor(this@MyFrameActivity, template, null)
            }
        }
        )

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = frameAdapter
        // The scroll listener is added last, after the manager and adapter are attached.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(loadMoreListener)
    }

}
