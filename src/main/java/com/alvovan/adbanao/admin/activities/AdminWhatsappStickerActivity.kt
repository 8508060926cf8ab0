/*
 * Admin screen that lists WhatsApp sticker templates in a paged vertical list, where each row can
 * be moved to another category, deleted, switched between active and inactive, or opened in the
 * editor. Every server call first fetches the signed-in Firebase user's ID token and then hands
 * the rest of the work to a separate listener class, which receives this activity. Pages after the
 * first are requested through loadPage, either by the scroll listener or after an edit returns.
 * The activity keeps the shared state: the templates list behind the adapter, the page limit, the
 * active/inactive flag and the category list. An edit starts in onTemplateActionAt, which records
 * the row position before openEditor launches EditActivity, and onActivityResult uses that
 * position to either replace one row or reload everything.
 */
package com.alvovan.adbanao.admin.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.GetTemplatesModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.admin.callbacks.NoOpWhatsappDialogListener
import app.admin.callbacks.StickerCategoryFilterListener
import app.admin.callbacks.StickerCloseClickListener
import app.admin.callbacks.TemplateStickerTokenListener
import app.admin.callbacks.WhatsappCategoryClickListener
import app.admin.callbacks.WhatsappStickerActivateClickListener
import app.admin.callbacks.WhatsappStickerNoopDialogListener
import app.admin.callbacks.WhatsappStickerRetryDialogListener
import app.admin.callbacks.WhatsappStickerStatusListener
import app.admin.callbacks.WhatsappStickerToggleClickListener
import app.admin.callbacks.WhatsappStickerTokenCompleteListener
import app.admin.callbacks.AdminWhatsappStickerRetryListener
import app.ui.adapter2.TemplateAdapter
import o.a.a.poster.WpsCategoryDialog
import app.slideshow.IndustryTypeDialog
import app.util2.AppUtils
import java.util.ArrayList

class AdminWhatsappStickerActivity : AppCompatActivity() {
    /**
     * Kept as a field so that onActivityResult can reset its paging state when the list is rebuilt
     * from page 1.
     */
    var scrollListener: ResettableEndlessScrollListener? = null
    /**
     * The same code is passed to startActivityForResult in openEditor and is checked in
     * onActivityResult, so the two must stay equal.
     */
    val editRequestCode = 128
    /**
     * Passed to the scroll listener's constructor as its currentPage argument.
     */
    val pageSize = 2
    /**
     * Highest page onLoadMore will request. With the starting value of 1, no page after the first
     * is loaded unless this value is raised.
     */
    var maxPage = 1
    var adapter: TemplateAdapter? = null
    /**
     * Position of the row being edited. The value -1 makes onActivityResult reload the whole list
     * instead of replacing a single row.
     */
    var selectedIndex: Int = -1
    /**
     * The same list object is handed to TemplateAdapter, and each change made to it here is
     * followed by an adapter notify call.
     */
    val templates = ArrayList<GetTemplatesModel>()
    @JvmField
    var categoryFilter: String = ""
    /**
     * Status set to load. loadPage receives it on every scroll-triggered request and after a full
     * reload.
     */
    @JvmField
    var activate: Boolean = true
    /**
     * Handed to the category dialog as its spinner data whenever a template row is clicked.
     */
    @JvmField
    val categories = ArrayList<WhatsappCategoryList>()

    /**
     * Holds the activity through an explicit reference and only forwards page requests. For
     * example, with maxPage 3 a request for page 4 is ignored.
     */
    inner class WhatsappScrollListener(
        linearLayoutManager: LinearLayoutManager,
        private val activity: AdminWhatsappStickerActivity,
        currentPage: Int
    ) : ResettableEndlessScrollListener(linearLayoutManager, currentPage) {
        override fun onLoadMore(currentPage: Int) {
            if (currentPage <= activity.maxPage) {
                activity.loadPage(currentPage, activity.activate)
            }
        }
    }

    /**
     * Only reacts when the editor was started with editRequestCode and returned RESULT_OK;
     * cancelled edits change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == editRequestCode && resultCode == RESULT_OK) {
            // With no recorded row, the list is cleared and the adapter told before page 1 is
            // fetched again, and the scroll state is reset so paging starts over.
            if (selectedIndex == -1) {
                templates.clear()
                scrollListener?.resetState()
                adapter?.notifyDataSetChanged()
                loadPage(1, activate)
            } else {
                // If the editor sent back no template, the list is left unchanged.
                val template = data?.getParcelableExtra<GetTemplatesModel>("template")
                template?.let { newTemplate ->
                    newTemplate.status = templates[selectedIndex].status
                    newTemplate.sub_category_name = templates[selectedIndex].sub_category_name
                    newTemplate.contentCreatorName =
                        templates[selectedIndex].contentCreatorName
                    // Only the edited position is replaced and redrawn. The row order and the
                    // other rows are not touched.
                    templates[selectedIndex] = newTemplate
                    adapter?.notifyItemChanged(selectedIndex)
                }
            }
        }
    }

    /**
     * Starts EditActivity in admin WhatsApp-sticker mode with the save button hidden. The result
     * comes back to onActivityResult under editRequestCode.
     */
    fun openEditor(
        activity: AdminWhatsappStickerActivity,
        template: GetTemplatesModel?,
        categoryName: String?
    ) {
        val editorIntent = Intent(activity, EditActivity::class.java)
        editorIntent.putExtra("is_admin", true
        )
        AppUtils.putEncodedExtras(
            "UserId",
            editorIntent,
            "cc_user_id",
            "admin_whatsapp_sticker",
            true
        )
        editorIntent.putExtra("is_whatsapp_sticker", true)
        editorIntent.putExtra("template", template)
        editorIntent.putExtra("all_industry_selected", false)
        editorIntent.putExtra("premium_design", false)
        editorIntent.putExtra("is_using_predefine_template", true)
        // The caller in onTemplateActionAt passes the template's sub_category_id as a string, not
        // a category title.
        editorIntent.putExtra("whatsapp_sticker_category", categoryName)
        editorIntent.putExtra("hide_save_button", true)
        // If template is null, the aspect ratio extra is null too.
        editorIntent.putExtra(
            "aspect_ratio",
            template?.aspect_ratio
        )
        // Always sends an empty list, so no sub-industries are preselected.
        editorIntent.putStringArrayListExtra(
            "sub_industry_type",
            ArrayList()
        )
        activity.startActivityForResult(editorIntent, activity.editRequestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_whatsapp_sticker)

        // A single dialog instance is shared by the add button, the filter button and every row
        // click. Each row click overwrites its arguments and listener.
        val wpsCategoryDialog = WpsCategoryDialog()

        // Online, the loader is shown and the first load waits for the token. Offline, the loader
        // is hidden and a snackbar is shown, with no retry.
        if(isNetworkAvailable()){
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            // getIdToken(false) returns the cached token unless it has expired. With no signed-in
            // user the chain stops at the safe call and the loader stays visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(WhatsappStickerTokenCompleteListener(this))
        }else{
            findViewById<RelativeLayout>(R.id.frameRelative).showSnackbar(getString(
                R.string.no_internet_connection
            ))
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        }

        findViewById<TextView>(R.id.txtActivated).setOnClickListener(WhatsappStickerActivateClickListener(this))

        findViewById<TextView>(R.id.txtDeactivated).setOnClickListener(WhatsappStickerToggleClickListener(this))

        findViewById<FloatingActionButton>(R.id.addWappStickerButton).setOnClickListener(WhatsappCategoryClickListener(this,wpsCategoryDialog))

        findViewById<ImageView>(R.id.ivAdminWappStickerBack).setOnClickListener(StickerCloseClickListener(this))

        findViewById<RecyclerView>(R.id.activatedWpsRecyclver).setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Created before the adapter so that it exists by the time it is attached below.
        scrollListener = WhatsappScrollListener(linearLayoutManager, this, pageSize)
        val tempAdapter = TemplateAdapter(templates, "whatsappSticker", object: TemplateAdapter.TemplateCallback {
            // Opens the shared dialog to pick a new category for this template.
            override fun onTemplateClick(template: GetTemplatesModel) {
                val args = Bundle()
                args.putParcelableArrayList("spinner_category_data", categories)
                args.putString("spinner_hint","Select Category")
                args.putBoolean("is_size_show",false)
                args.putString("title_text","Update WhatsApp Category")
                wpsCategoryDialog.arguments = args
                wpsCategoryDialog.listener = object :WpsCategoryDialog.OnCategorySelectedListener{
                    override fun onCategorySelected(onWpsCategorySelect: WhatsappCategoryList) {
                        // Both sub_category_id and type take the chosen category's id as text. The
                        // template object in the list is changed in place before the update
                        // request is sent.
                        template.sub_category_id = onWpsCategorySelect.id.toString()
                        template.type = onWpsCategorySelect.id.toString()
                        val updatedTemplate = template
                        val activity = this@AdminWhatsappStickerActivity
                        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(TemplateStickerTokenListener(updatedTemplate, activity))
                    }

                }
                wpsCategoryDialog.show(supportFragmentManager, IndustryTypeDialog::class.java.simpleName)
            }

            // Asks for delete confirmation. "Yes" hands the template to
            // WhatsappStickerRetryDialogListener, and "No" uses a shared listener instance.
            override fun onTemplateEdit(template: GetTemplatesModel) {
                val activity = this@AdminWhatsappStickerActivity
                val builder = AlertDialog.Builder(activity).setTitle("Delete Sticker")
                val alert = builder.create()
                alert.setMessage("Do you want to delete this sticker?")
                val retryListener = WhatsappStickerRetryDialogListener(activity, template)
                val noopListener = WhatsappStickerNoopDialogListener.INSTANCE
                alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", retryListener)
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No", noopListener)
                alert.setIcon(R.drawable.ic_delete_icon)
                alert.show()

            }

            // Builds an activate/deactivate prompt from the current status. Only the exact value
            // "activate" gives "Deactivate"; any other value, including null, gives "Activate".
            override fun onTemplateDelete(template: GetTemplatesModel) {
                val activity = this@AdminWhatsappStickerActivity
                val builder =
                    AlertDialog.Builder(activity).setTitle("${if (template.status == "activate")
                        "Deactivate"
                    else {
                        "Activate"
                    }} sticker")
                val alert = builder.create()
                alert.setMessage(
                    StringBuilder()
                        .append("Do you want to ")
                        .append(if (template.status == "activate")
                            "Deactivate"
                        else {
                            "Activate"
                        })
                        .append(" this sticker?")
                        .toString()
                )
                val retryListener = AdminWhatsappStickerRetryListener(activity,template)
                val noopListener = NoOpWhatsappDialogListener.instance
                alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", retryListener)
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No", noopListener)
                alert.show()
            }

            // The position must be recorded before the editor opens, because onActivityResult uses
            // it to pick the row to replace.
            override fun onTemplateActionAt(template: GetTemplatesModel, position: Int) {
                selectedIndex = position
                openEditor(this@AdminWhatsappStickerActivity, template, template.sub_category_id.toString())
            }
        })
        adapter = tempAdapter

        findViewById<RecyclerView>(R.id.activatedWpsRecyclver).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.activatedWpsRecyclver).adapter = tempAdapter
        // The non-null assertion holds because scrollListener was assigned earlier in onCreate.
        findViewById<RecyclerView>(R.id.activatedWpsRecyclver).addOnScrollListener(scrollListener!!)

        findViewById<ImageView>(R.id.filterWappSticker).setOnClickListener(StickerCategoryFilterListener(this,wpsCategoryDialog))

    }

    /**
     * Used for paging and full reloads. The page and the activated flag reach
     * WhatsappStickerStatusListener only after the token task completes.
     */
    fun loadPage(page: Int, activated: Boolean) {
        if (isNetworkAvailable()){
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    WhatsappStickerStatusListener(
                        page,
                        this,
                        activated
                    )
                )
        }else{
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.frameRelative).showSnackbar(getString(R.string.no_internet_error))
        }
    }

    companion object{
        const val NO_CODE = 0
    }
}
