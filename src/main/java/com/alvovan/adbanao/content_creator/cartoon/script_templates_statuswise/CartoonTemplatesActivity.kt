/*
 * Shows a paged, status-filtered list of cartoon script templates in a two-column staggered grid
 * and lets the user delete, edit, copy or play each one. onCreate loads page 1 through
 * getApprovedTemplateApi, which waits for the user's ID token before the request. Each page it
 * returns goes to setCategoryPosterRecyclerView, which appends it to cartoonPosterList and builds
 * the adapter and endless-scroll listener only on the first call. Edit, copy and play open other
 * screens for a result, and any RESULT_OK reloads from page 1. The required "status" intent extra
 * drives the title, the adapter flags and the play behaviour.
 */
package com.alvovan.adbanao.content_creator.cartoon.script_templates_statuswise

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cartoon.repo.CartoonRepo
import app.cartoon.repo.UpdateStatusTokenListener
import app.network.ApiCallback
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.content_creator.cartoon.script_templates_statuswise.adapter.CartoonTemplatesAdapter
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_admin_category.*
import unnamed.CartoonAllData
import unnamed.TemplateUtils

class CartoonTemplatesActivity : AppCompatActivity() {

    /**
     * Stays null until the first page arrives. The adapter is given this same ArrayList instance,
     * so later clear, addAll and remove calls here show up in the grid once it is notified.
     */
    var cartoonPosterList: ArrayList<CartoonListData>? = null
    var cartoonTemplateAdapter: CartoonTemplatesAdapter? = null
    /**
     * Holds the last page number from the most recent response and caps which pages onLoadMore
     * will request. Until the first response arrives it is 1.
     */
    var totalPage = 1
    //----------------------ENDLESS SCROLL---------------------------------------
    private var endlessRecycleViewScrollListener: ResettableEndlessScrollListener? =
        null

    /**
     * Passes the id to CartoonRepo.fetchTemplateId. On success it removes the matching row locally
     * instead of reloading the list. Validation and error callbacks only hide the spinner and show
     * no message.
     */
    private fun deleteImageApiCall(templateId: String) {
        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE
            CartoonRepo.fetchTemplateId(
                templateId,
                object : ApiCallback<SuperResponse<String>>() {
                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        loadingAnimation.visibility = View.GONE
                    }

                    override fun showErrorMessage(errorMessage: String) {
                        loadingAnimation.visibility = View.GONE
                    }

                    override fun onSuccess(response: SuperResponse<String>?) {
                        loadingAnimation.visibility = View.GONE
                        rootView.showSnackbar("Template deleted successfully")
                        // Ids are compared as strings because the adapter reports templates by
                        // string id, while CartoonListData.id is converted with toString.
                        val searchObject: CartoonListData? =
                            cartoonPosterList?.find { it.id.toString() == templateId }//it is a current object
                        if (searchObject != null) {
                            // The index must be read before remove. After removal, indexOf would
                            // return -1 and the removal notice would point at the wrong row.
                            val position = cartoonPosterList?.indexOf(searchObject)
                            cartoonPosterList?.remove(searchObject)
                            position?.let { cartoonTemplateAdapter?.notifyItemRemoved(it) }
                            // After the single-item removal notice, this also rebinds every
                            // visible item.
                            cartoonTemplateAdapter?.notifyDataSetChanged()
                        }
                    }
                })
        } else {
            rootView.showSnackbar(getString(R.string.no_internet_connection))
            loadingAnimation.visibility = View.GONE
        }
    }

    /**
     * Only "Yes" starts the network delete. "No" just dismisses the dialog.
     */
    private fun deleteTemplate(template: String) {
        AlertDialog.Builder(this).setTitle("Delete Cartoon Template")
            .setMessage("Do you want to delete this template?")
            .setPositiveButton("Yes") { dialog, which ->
                deleteImageApiCall(template)
            }
            .setNegativeButton("No") { dialog, which ->

            }.setIcon(R.drawable.ic_delete_icon).show()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_category)
        // The "status" extra is dereferenced with !!, so launching without it throws here. For
        // example, "Ready" gives the title "Ready Scripts".
        label_category.text = "${intent.getStringExtra("status")!!} Scripts"

        getApprovedTemplateApi(1)
        iv_adminCat_back.setOnClickListener { finish() }
    }

     /**
      * Page numbers start at 1. The endless-scroll listener calls this for later pages, and
      * onCreate and onActivityResult call it for page 1.
      */
     fun getApprovedTemplateApi(pageNumber: Int) {
        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE
            val userId = getStringValue("partner_content_creator")
            val status = intent.getStringExtra("status")!!
            val callback = object :
                    ApiCallback<SuperResponse<PaginatedResponse<CartoonListData>>>() {
                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        loadingAnimation.visibility = View.GONE
                        rootView.showSnackbar(getString(R.string.try_again))
                    }

                    override fun showErrorMessage(errorMessage: String) {
                        loadingAnimation.visibility = View.GONE
                        rootView.showSnackbar(getString(R.string.try_again))
                    }

                    override fun onSuccess(response: SuperResponse<PaginatedResponse<CartoonListData>>?) {
                        loadingAnimation?.visibility = View.GONE
                        if (response != null) {
                            if (response.response != null) {
                                val templatePage: PaginatedResponse<CartoonListData> =
                                    response.response!!
                                // Refreshed on every response, so the page cap follows the server
                                // if the total changes.
                                totalPage = templatePage.lastPage
                                // Clearing on page 1 makes a reload replace the list instead of
                                // appending duplicates. The adapter shares this list, so it sees
                                // the cleared contents on the next notify.
                                if (pageNumber == 1) {
                                    cartoonPosterList?.clear()
                                }
                                // The empty view appears only when the first page is empty. An
                                // empty later page hides it, because earlier rows are still shown.
                                if (pageNumber == 1 && templatePage.data.isEmpty())
                                    noDataFoundView?.visibility = View.VISIBLE
                                else noDataFoundView?.visibility = View.GONE
                                setCategoryPosterRecyclerView(templatePage.data)
                            }
                        }
                    }
                }
            // Request the user's ID token, then load the templates for the given status
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(UpdateStatusTokenListener(pageNumber, userId, status, callback))
        } else {
            loadingAnimation?.visibility = View.GONE
            rootView.showSnackbar(getString(R.string.no_internet_error))
        }

    }

    /**
     * The type decides what the editor receives: "copy" sends the full template with its id
     * cleared, and any other value, such as "edit", keeps the id. The editor is started with
     * request code 2.
     */
    private fun openScriptEditActivity(templateId: String, type: String) {
        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE

            CartoonRepo.fetchTemplate(templateId,object :ApiCallback<SuperResponse<CartoonAllData>>() {
                    override fun onSuccess(response: SuperResponse<CartoonAllData>?) {
                        loadingAnimation.visibility = View.GONE
                        if (response!= null) {
                            response.response?.let {
                                // Runs before the extras are built, so the intent carries the
                                // prepared object.
                                TemplateUtils.prepare(it)
                                val intent = Intent(
                                    this@CartoonTemplatesActivity,
                                    CreateScriptDetailsActivity::class.java
                                ).apply {
                                    // Only "copy" is handled. Clearing the id here changes the
                                    // same object that is then put into the intent.
                                    when (type) {
                                        "copy" -> {
                                            it.id = null
                                        }
                                    }
                                    Log.e("cartoon_template", Gson().toJson(it))
                                    putExtra("cartoon_template", it)
                                    putExtra("aspect_ratio", it.aspect_ratio)
                                    putExtra("template_name", it.template_name)
                                    putExtra("caption", it.caption)
                                    putExtra("industry", it.industry)
                                    putExtra("designer_name", it.designer_name)
                                    putExtra("designer_id", it.designer_id)
                                    putExtra("language", it.language)
                                    putExtra("language_id", it.language_id)
                                }

                                startActivityForResult(intent, 2)
                            }
                        }

                    }

                    override fun showErrorMessage(errorMessage: String) {
                        rootView.showSnackbar(getString(R.string.try_again))
                        loadingAnimation.visibility = View.GONE
                    }

                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        rootView.showSnackbar(getString(R.string.try_again))
                        loadingAnimation.visibility = View.GONE
                    }
                })

        } else {
            loadingAnimation.visibility = View.GONE
            rootView.showSnackbar(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Each call appends a page to the shared list. The first call also creates the layout manager,
     * the scroll listener and the adapter, and every later call only asks the existing adapter to
     * refresh.
     */
    private fun setCategoryPosterRecyclerView(categoryPosterList: List<CartoonListData>) {
        if (cartoonPosterList==null){
            cartoonPosterList = ArrayList()
        }
        cartoonPosterList?.addAll(categoryPosterList)
        if (cartoonTemplateAdapter == null) {
            val mLayoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            endlessRecycleViewScrollListener = object :
                ResettableEndlessScrollListener(mLayoutManager, 2) {
                override fun onLoadMore(current_page: Int) {
                    // Pages beyond the server's last page are ignored. For example, with lastPage
                    // 3, onLoadMore(4) sends no request.
                    if (current_page <= totalPage) {
                        getApprovedTemplateApi(current_page)
                    }
                }
            }

            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Item width is the display width minus the _18sdp dimension, truncated to an int for
            // the adapter. For example, 1080 − 40.5 = 1039.5 is passed as 1039.
            val itemWidth: Float = displayMetrics.widthPixels - resources.getDimension(R.dimen._18sdp)
            rv_category_admin.setHasFixedSize(true)
            rv_category_admin.layoutManager = mLayoutManager
            //endless loading
            rv_category_admin.addOnScrollListener(endlessRecycleViewScrollListener!!)

            // The first boolean is true only for status "Disapproved" and the third is its
            // opposite, so exactly one of the two is true for any status. The second is always
            // true.
            cartoonTemplateAdapter =
                CartoonTemplatesAdapter(
                    itemWidth.toInt(),
                    cartoonPosterList!!,
                    intent.getStringExtra("status")=="Disapproved",
                    true,
                    intent.getStringExtra("status")!="Disapproved",
                    object : CartoonTemplatesAdapter.IManageCartoonTemplates {

                        override fun onCartoonTemplateDelete(templateId: String) {
                            deleteTemplate(templateId)
                        }

                        override fun onCartoonTemplateEdit(templateId: String) {
                            openScriptEditActivity(templateId,"edit")
                        }

                        override fun onCartoonTemplateCopy(template: CartoonListData) {
                            openScriptEditActivity(template.id.toString(),"copy")
                        }

                        override fun onCartoonTemplatePlay(template: CartoonListData) {
                            val intent = Intent(this@CartoonTemplatesActivity, PlayCartoonVideoActivity::class.java)
                            // A video_id is sent only when the status is "Ready". For every other
                            // status the extra is null, and the player gets only the URL and the
                            // template.
                            intent.putExtra("video_id", if (this@CartoonTemplatesActivity.intent.getStringExtra("status") == "Ready") template?.id.toString() else null)
                            intent.putExtra("videoUrl", template?.videoUrl)
                            intent.putExtra("cartoon", template)
                            intent.putExtra("from","admin")
                            // Request code 1 identifies the player, but onActivityResult does not
                            // check request codes.
                            startActivityForResult( intent, 1)
                        }
                    })
            rv_category_admin.adapter = cartoonTemplateAdapter
        }
        else cartoonTemplateAdapter?.notifyDataSetChanged()
    }

    /**
     * Any child screen that returns RESULT_OK, whether player or editor, triggers a reload from
     * page 1. That reload clears and refills the shared list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            getApprovedTemplateApi(1)
        }
    }

}
