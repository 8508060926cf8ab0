/*
 * Shows admin layout templates, loading them page by page after fetching a Firebase ID token, and
 * opens the editor for a chosen or new layout. Paging is driven by the endless scroll listener
 * calling fetchAdminLayoutList, which passes the page number to LayoutTokenListener. The adapter
 * reads the shared templates list, so code that fills or clears that list must notify the adapter.
 * Before the editor opens, prepareAndOpenEditor resets the download counters, counts the font and
 * texture files the template needs and starts those downloads with callbacks that carry the same
 * template and layout arguments. A successful return from the editor clears the list and reloads
 * page 1.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.TemplateAdapter
import app.admin.callbacks.LayoutAdminListListener
import app.admin.callbacks.LayoutDialogClickListener
import app.admin.callbacks.LayoutDialogNoOpListener
import app.admin.callbacks.LayoutDownloadCallback
import app.admin.callbacks.LayoutNoopDialogListener
import app.admin.callbacks.LayoutOpenDialogClickListener
import app.admin.callbacks.LayoutRefreshClickListener
import app.admin.callbacks.LayoutTemplateConfirmListener
import app.admin.callbacks.LayoutTokenListener
import app.admin.callbacks.TemplateDownloadCallback
import app.slideshow.IndustryTypeDialog
import app.collage.template.download.FileDownloader
import app.network.ApiClient
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth

class LayoutAdminActivity : AppCompatActivity() {

    /**
     * Passed to the endless scroll listener as the number of items left before onLoadMore runs.
     */
    val visibleThreshold = 2
    /**
     * Upper bound on the pages the scroll listener may request; while it stays 1, only page 1 is
     * ever loaded by scrolling.
     */
    var maxPage = 1
    /**
     * Backing list handed to the adapter by reference, so clearing it in onActivityResult must be
     * followed by notifyDataSetChanged.
     */
    var templates = ArrayList<GetTemplatesModel>()
    @JvmField
    var searchText = ""
    @JvmField
    var sourceType = "template"
    @JvmField
    var spinnerData = arrayListOf<String>()
    var adapter: TemplateAdapter? = null
    @JvmField
    var downloadCount = 0
    @JvmField
    var completedCount = 0

    /**
     * Request code for EditActivity; onActivityResult reloads only when this code comes back with
     * RESULT_OK.
     */
    val editRequestCode = 128

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layout_admin)
        sourceType = intent.getStringExtra("from") ?: "template"
        if (this.isNetworkAvailable()) {
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            // With no signed-in user, currentUser is null, so no token request is made and no
            // listener is attached.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(LayoutAdminListListener(this))
        } else {
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.frameRelative).showSnackbar(getString(R.string.no_internet_error))
        }
        findViewById<FloatingActionButton>(R.id.addLayoutButton).setOnClickListener(LayoutDialogClickListener(this))
        findViewById<ImageView>(R.id.iv_admin_layout_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.layoutRecyclerView).setHasFixedSize(true)
        val layoutLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Asks for the next page as the user nears the end of the list; onLoadMore drops pages
        // above maxPage, so with maxPage 1 a request for page 2 does nothing.
        val adminEditableLayoutEndlessScrollListener: ResettableEndlessScrollListener = object: ResettableEndlessScrollListener(layoutLinearLayoutManager, visibleThreshold) {
            override fun onLoadMore(current_page: Int) {
                if (current_page <= maxPage) fetchAdminLayoutList(current_page)
            }
        }
        adapter = TemplateAdapter(templates, "layout", object: TemplateAdapter.TemplateCallback {
            override fun onTemplateClick(template: GetTemplatesModel) {
                val dialog = IndustryTypeDialog()
                // Sends the template's current ratio and type as old_aspect_ratio and
                // old_layout_type, plus flags that turn on the industry and size pickers.
                dialog.arguments = bundleOf("spinner_data" to spinnerData, "spinner_hint" to "Select Layout", "old_aspect_ratio" to template.aspect_ratio, "old_layout_type" to template.type, "show_industry_spinner" to true, "is_size_show" to true)
                dialog.listener = object: IndustryTypeDialog.IndustrySelectListener {
                    override fun onIndustrySelected(layoutType: String, ratio: String?) {
                        // The template object from the adapter is changed in place before the
                        // editor is prepared, so it keeps the chosen type and ratio.
                        template.type = layoutType
                        template.aspect_ratio = ratio
                        LayoutAdminActivity.prepareAndOpenEditor(this@LayoutAdminActivity, template, layoutType, null)
                    }
                }
                dialog.show(supportFragmentManager, IndustryTypeDialog::class.java.simpleName)
            }

            override fun onTemplateEdit(template: GetTemplatesModel) {
                // Confirming hands the template to LayoutTemplateConfirmListener; declining uses a
                // shared no-op listener.
                AlertDialog.Builder(this@LayoutAdminActivity)
                        .setTitle("Delete Image")
                        .setMessage("Do you want to delete this image?")
                        .setPositiveButton("Yes", LayoutTemplateConfirmListener(this@LayoutAdminActivity, template))
                        .setNegativeButton("No", LayoutDialogNoOpListener.INSTANCE)
                        .setIcon(R.drawable.ic_delete_icon)
                        .show()
            }

            override fun onTemplateDelete(template: GetTemplatesModel) {
                // The wording depends on the current status: "activate" gives "Deactivate Image",
                // and any other status, null included, gives "Activate Image".
                val title = (if (template.status == "activate") "Deactivate" else "Activate") + " Image"
                val message = "Do you want to " + (if (template.status == "activate") "Deactivate" else "Activate") + " this image?"
                AlertDialog.Builder(this@LayoutAdminActivity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("Yes", LayoutRefreshClickListener(this@LayoutAdminActivity, template))
                        .setNegativeButton("No", LayoutNoopDialogListener.INSTANCE)
                        .show()
            }

            override fun onTemplateActionAt(template: GetTemplatesModel, action: Int) {
                // Opens the editor with the template's stored type and skips the dialog; a null
                // type does nothing.
                template.type?.let { prepareAndOpenEditor(this@LayoutAdminActivity, template, it, null) }
            }
        })
        findViewById<RecyclerView>(R.id.layoutRecyclerView).layoutManager = layoutLinearLayoutManager
        findViewById<RecyclerView>(R.id.layoutRecyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.layoutRecyclerView).addOnScrollListener(adminEditableLayoutEndlessScrollListener)
        // The filter click listener receives the resettable scroll listener along with the
        // activity.
        findViewById<ImageView>(R.id.filterLayouts).setOnClickListener(LayoutOpenDialogClickListener(this, adminEditableLayoutEndlessScrollListener))
    }

    /**
     * Shows the loader and requests the user's ID token without forcing a refresh
     * (getIdToken(false)); LayoutTokenListener gets the page to load. When offline, it hides the
     * loader and shows a snackbar instead.
     */
    fun fetchAdminLayoutList(page: Int) {
        if (this.isNetworkAvailable()) {
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(LayoutTokenListener(this, page))
        } else {
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.frameRelative).showSnackbar(getString(R.string.no_internet_error))
        }
    }

    /**
     * Hides the loader and starts EditActivity for a result with the admin layout-saving flags.
     * The aspect ratio comes from the template when one is given and from pAspectRatio otherwise,
     * so a new layout (template null) depends entirely on the ratio passed in.
     */
    fun openEditor(template: GetTemplatesModel?, layoutType: String?, pAspectRatio: String?) {
        findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        startActivityForResult(Intent(this, EditActivity::class.java).apply {
            putExtra("is_admin", true)
            putExtra("UserId", "cc_user_id")
            putExtra("is_layout_save", true)
            putExtra("from_layout", true)
            putExtra("template", template)
            putExtra("all_industry_selected", false)
            putExtra("premium_design", false)
            putExtra("is_using_predefine_template", true)
            putExtra("layout_type", layoutType)
            putExtra("hide_save_button", true)
            putExtra("aspect_ratio", if (template != null) template.aspect_ratio else pAspectRatio)
            // True for every source type except "template".
            putExtra("is_cartoon_layout", (sourceType != "template"))
            putStringArrayListExtra("sub_industry_type", arrayListOf<String>())
        }, editRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == editRequestCode && resultCode == RESULT_OK) {
            // reload the list from the first page
            templates.clear()
            adapter?.notifyDataSetChanged()
            fetchAdminLayoutList(1)
        }
    }

    companion object {
        /**
         * Counts the template's downloads in a first pass and starts them in a second, so
         * downloadCount already holds the full total before the first download begins. A null item
         * skips all of this and opens an empty editor with the given type and ratio.
         */
        fun prepareAndOpenEditor(activity: LayoutAdminActivity, item: GetTemplatesModel?, layoutType: String?, pAspectRatio: String?) {
            item?.let { templatesModel ->
                activity.downloadCount = 0
                activity.completedCount = 0
                var isFontAvailable = false
                templatesModel.text?.forEach {
                    // A font counts only when it is non-empty: for text items with fonts "a.ttf",
                    // "" and null, only the first is counted.
                    if (it.font != null && it.font!!.length > 0) {
                        activity.downloadCount++
                        isFontAvailable = true
                    }
                    // Any non-null texture URL counts, even an empty one, and the same flag is set
                    // as for fonts.
                    if (it.textureUrl != null) {
                        activity.downloadCount++
                        isFontAvailable = true
                    }
                }
                // Fonts are fetched from ApiClient.fontBaseUrl plus the font name and saved in the
                // cache directory under that name; textures are fetched from their own full URL.
                templatesModel.text?.forEach { text ->
                    text.font?.let {
                        if (it.length > 0) {
                            activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
                            FileDownloader.downloadFile("${ApiClient.fontBaseUrl}$it", activity.cacheDir?.path, it, LayoutDownloadCallback(activity, templatesModel, layoutType, pAspectRatio))
                        }
                    }
                    text.textureUrl?.let {
                        FileDownloader.downloadFile(it, activity.cacheDir?.path, "texture_$it.png", TemplateDownloadCallback(activity, templatesModel, layoutType, pAspectRatio))
                    }
                }
                // The editor opens here only when nothing needed downloading; otherwise this
                // method does not open it.
                if (!isFontAvailable) activity.openEditor(templatesModel, layoutType, pAspectRatio)
            } ?: activity.openEditor(null, layoutType, pAspectRatio)
        }
    }

}
