/*
 * Lists text-theme templates for an admin in a vertically paged list. Each page load first fetches
 * the signed-in user's Firebase ID token and hands the result to a token listener together with
 * the page number. The templates list backs the adapter, and every change to it in this class is
 * followed by an adapter notify call. Tapping a row's action stores its position in selectedIndex
 * and opens EditActivity for a result; on success the activity either patches that one row or,
 * when selectedIndex is -1, clears the list and reloads from page 1. The other adapter callbacks
 * raise confirmation dialogs whose Yes buttons delegate to listener classes.
 */
package com.alvovan.adbanao.admin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.admin.callbacks.TextThemeCloseClickListener
import app.admin.callbacks.TextThemeConfirmDialogListener
import app.admin.callbacks.TextThemeDismissListener
import app.admin.callbacks.TextThemeNoopDialogListener
import app.admin.callbacks.TextThemeRefreshClickListener
import app.admin.callbacks.TextThemeResetClickListener
import app.admin.callbacks.TextThemeTokenListener
import app.ui.adapter2.TemplateAdapter
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_frame_content_admin.*

class TextThemeAdminActivity  : AppCompatActivity(){
    var adapter: TemplateAdapter? = null
    var scrollListener: ResettableEndlessScrollListener? = null

    // Passed to startActivityForResult in openEditor and matched in onActivityResult; results that
    // come back under any other code are ignored.
    val editRequestCode = 128
    val visibleThreshold = 4 //load when scroll reach 4 items from last
    // Highest page the paging listener may request. It starts at 1, so until something raises it
    // only page 1 passes the check in onLoadMore.
    var lastPage: Int = 1
    // Position of the row being edited, or -1 for none; onActivityResult uses -1 to choose a full
    // reload over a single-row update.
    @JvmField
    var selectedIndex = -1
    // Passed to the adapter in onCreate, so rows are mutated here and the adapter is then notified
    // rather than given a new list.
    var templates = arrayListOf<GetTemplatesModel>()

    companion object {
        const val INITIAL_INDEX = 0
    }

    // Pages load only while current_page <= lastPage; for example, with lastPage 3, a scroll that
    // reaches page 4 requests nothing.
    inner class TemplatePagingListener(linearLayoutManager: LinearLayoutManager, private val activity: TextThemeAdminActivity, visibleThreshold: Int) : ResettableEndlessScrollListener(linearLayoutManager, visibleThreshold) {
        override fun onLoadMore(current_page: Int) {
            if (current_page <= lastPage) {
                loadTemplates(current_page)
            }
        }
    }

    // With no network the spinner is hidden and a snackbar is shown. Otherwise the spinner is
    // shown and work continues once the cached ID token resolves, since false does not force a
    // refresh. With no signed-in user the safe-call chain stops at currentUser.
    fun loadTemplates(pageNumber: Int) {
        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                    TextThemeTokenListener(pageNumber, this)
            )
        } else {
            loadingAnimation.visibility = View.GONE
            showSnackbar(frameRelative, getString(R.string.no_internet_error))
        }
    }

    // The editor is opened in admin text-theme mode with fixed literal extras, and its result
    // returns to onActivityResult under editRequestCode.
    fun openEditor(template: GetTemplatesModel) {
        val intent = Intent(this, EditActivity::class.java)
        intent.putExtra("is_admin", true)
        intent.putExtra("cc_user_id", "UserId")
        intent.putExtra("is_text_theme", true)
        intent.putExtra("template", template)
        intent.putExtra("all_industry_selected", false)
        intent.putExtra("premium_design", false)
        intent.putExtra("is_using_predefine_template", true)
        intent.putExtra("industry", "Business")
        intent.putExtra("hide_save_button", true)
        intent.putExtra("layout_type", "text_theme")
        intent.putStringArrayListExtra("sub_industry_type", ArrayList<String>())
        startActivityForResult(intent, editRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == editRequestCode && resultCode == Activity.RESULT_OK) {
            // -1 means no row position was recorded, so the list is rebuilt: it is cleared, the
            // scroll listener's paging state is reset so counting starts over, the adapter is
            // notified, and page 1 is fetched.
            if (selectedIndex == -1) {
                templates.clear()
                scrollListener?.resetState()
                adapter?.notifyDataSetChanged()
                loadTemplates(1)
            } else {
                // The returned template replaces the row but keeps the old row's status and
                // contentCreatorName; a row with status "activate" stays "activate" whatever the
                // editor returns. Without a "template" extra nothing changes.
                data?.getParcelableExtra<GetTemplatesModel>("template")?.let {
                    it.status = templates[selectedIndex].status
                    it.contentCreatorName = templates[selectedIndex].contentCreatorName
                    templates[selectedIndex] = it
                    adapter?.notifyItemChanged(selectedIndex)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_content_admin)
        label_category.setText(getString(R.string.text_theme))
        filterImageView.visibility = View.GONE
        iv_adminCat_back.setOnClickListener(TextThemeCloseClickListener(this))
        frameRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        scrollListener = TemplatePagingListener(layoutManager, this, visibleThreshold)

        adapter = TemplateAdapter(
            templates,
            "frame",
            object : TemplateAdapter.TemplateCallback {
                override fun onTemplateClick(template: GetTemplatesModel) {

                }

                // Despite its name, this callback confirms deleting the item; Yes hands the
                // template to TextThemeConfirmDialogListener.
                override fun onTemplateEdit(template: GetTemplatesModel) {
                    AlertDialog.Builder(this@TextThemeAdminActivity)
                        .setTitle("Delete Image")
                        .setMessage("Do you want to delete this image?")
                        .setPositiveButton("Yes", TextThemeConfirmDialogListener(this@TextThemeAdminActivity, template))
                        .setNegativeButton("No", TextThemeDismissListener.INSTANCE)
                        .setIcon(R.drawable.ic_delete_icon)
                        .show()
                }

                // This callback toggles activation rather than deleting. A status of exactly
                // "activate" produces "Deactivate"; any other status, including null, produces
                // "Activate".
                override fun onTemplateDelete(template: GetTemplatesModel) {
                    AlertDialog.Builder(this@TextThemeAdminActivity)
                        .setTitle("${if (template.status == "activate") "Deactivate" else "Activate"} Image")
                        .setMessage("Do you want to ${if (template.status == "activate") "Deactivate" else "Activate"} this image?")
                        .setPositiveButton("Yes", TextThemeRefreshClickListener(this@TextThemeAdminActivity, template))
                        .setNegativeButton("No", TextThemeNoopDialogListener.INSTANCE)
                        .show()
                }

                // The row position is recorded before the editor opens so onActivityResult can
                // patch that same row.
                override fun onTemplateActionAt(template: GetTemplatesModel, position: Int) {
                    selectedIndex = position
                    openEditor(template)
                }

            }
        )

        frameRecyclerView.layoutManager = layoutManager
        frameRecyclerView.adapter = adapter
        frameRecyclerView.addOnScrollListener(scrollListener!!)
        addFrameButton.setOnClickListener(TextThemeResetClickListener(this))

        // The first page is requested only after the adapter and scroll listener are attached to
        // the RecyclerView.
        loadTemplates(1)
    }
}
