/*
 * Reacts to actions on template cards in SubcategoryListActivity. Bookmark toggles update the
 * shared DeepLinkHandler.items list, save it under bookmark_list, and pass the change to
 * SortTemplateCompleteListener once a Firebase ID token arrives. Copy, edit and poster clicks all
 * load the full template through SubcategoryListActivity.fetchTemplates and act in its callback.
 * Delete asks for confirmation first.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.billing.SortTemplateRepo
import app.ui.adapter.TemplatePosterAdapter
import app.ui.dialog.RemoveBgPreviewDialog2
import app.util.BottomOptionDialog
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.activities.StoryDownloadActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import java.lang.ref.WeakReference

class SubcategoryTemplateListener(val activity: SubcategoryListActivity) : TemplatePosterAdapter.TemplateActionListener {
    override fun onBookmarkChanged(template: SortTemplateModel?, isRemove: Boolean) {
        // A null template is ignored, so nothing is toggled or saved.
        if (template == null) return
        if (!isRemove) {
            // Only adding fetches the template details, through TemplatesFetchCallback wrapping
            // SubcategoryBookmarkListener. The toast is shown right after that call.
            SortTemplateRepo.fetchTemplateDetails(
                    template.id, TemplatesFetchCallback(SubcategoryBookmarkListener(activity))
            )
            Toast.makeText(
                    activity,
                    R.string.template_added_to_bookmark,
                    Toast.LENGTH_LONG
            ).show()
        }
        // With no signed-in user, the safe calls skip the server update, but the local list below
        // still changes. getIdToken(false) reuses a cached token unless it has expired.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SortTemplateCompleteListener(template, isRemove))
        // The local list follows the isRemove flag whatever happens with the token request.
        if (isRemove) {
            DeepLinkHandler.items.remove(template.id)
        } else {
            DeepLinkHandler.items.add(template.id)
        }
        val items = DeepLinkHandler.items
        // The whole current list is saved each time, not just the changed id.
        AppUtils.saveStringSet(
                items, AppUtils.editPrefs(R.string.app_name, AppUtils.checkList(items, "list"), Context.MODE_PRIVATE), "bookmark_list"
        )
    }
    override fun onCopyClick(sortTemplateModel: SortTemplateModel?) {
        if (sortTemplateModel == null) return
        // The copy gets a null id and adminTemplateId and a partnerCCId read from the stored
        // UserId, so the editor receives it without the source template's ids.
        SubcategoryListActivity.fetchTemplates(activity, sortTemplateModel.id) { template ->
            template.id = null
            template.adminTemplateId = null
            template.partnerCCId = getStringValue("UserId")
            SubcategoryListActivity.openAdminEditor(activity, template)
        }
    }
    /**
     * Deleting asks for confirmation first. "Yes" passes the template to TemplateSignInListener, and "No"
     * does nothing.
     */
    override fun onDeleteClick(sortTemplateModel: SortTemplateModel?) {
        if (sortTemplateModel == null) return
        AlertDialog.Builder(activity)
            .setTitle("Delete Image")
            .setMessage("Do you want to delete this image?")
            .setPositiveButton("Yes", TemplateSignInListener(activity, sortTemplateModel))
            .setNegativeButton("No", NoOpDialogClickListener.INSTANCE)
            .setIcon(R.drawable.ic_delete_icon)
            .show()
    }
    override fun onEditClick(sortTemplateModel: SortTemplateModel?) {
        // A null template skips the fetch.
        if (sortTemplateModel == null) return
        // Unlike onCopyClick, this path edits the fetched template with its ids kept.
        SubcategoryListActivity.fetchTemplates(activity, sortTemplateModel.id) { template ->
            SubcategoryListActivity.openAdminEditor(activity, template)
        }
    }
    override fun onPosterClick(sortTemplateModel: SortTemplateModel?) {
        if (sortTemplateModel == null) return
        // Only the first matching branch runs, in this order: carousel, a from extra, the
        // slide_show type, a CRM user, a removed-background crop URL, and otherwise the download
        // screen.
        SubcategoryListActivity.fetchTemplates(activity, sortTemplateModel.id) { template ->
            if (activity.fromCarousel) {
                // The template is kept on the activity before the option dialog opens, and the
                // user's choice goes to CarouselImageListener.
                activity.selectedTemplate = template
                val optionDialog = BottomOptionDialog.newInstance(false, false)
                optionDialog.listener = CarouselImageListener(activity)
                optionDialog.show(activity.supportFragmentManager, "carouselImage")
            } else if (activity.intent.hasExtra("from")) {
                // The template goes back through the static templateListener, if one is set, and
                // this screen closes.
                SubcategoryListActivity.templateListener?.onTemplateSelected(template)
                activity.finish()
                activity.finish()
            } else if (template.templateType == "slide_show") {
                Toast.makeText(activity, "Select image for slide show", Toast.LENGTH_SHORT).show()
                // The template is set before the picker opens, so the picked images arrive for a
                // known template.
                activity.setTemplate(template)
                // From Android 13 (TIRAMISU) the activity's gallery launcher is used. Older
                // versions use TedImagePicker, limited to 2 to 10 images with no camera tile, and
                // its results go to SlideShowImagesListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.galleryLauncher.launch("image/*")
                } else {
                    val picker = gun0912.tedimagepicker.builder.TedImagePicker.Builder(WeakReference(activity))
                    picker.min(2, "Minimum two images is required")
                    picker.max(10, "Maximum 10 images are allowed")
                    picker.showCameraTile(false)
                    picker.startMultiImage(SlideShowImagesListener(activity))
                }
            } else if (activity.intent.getBooleanExtra("is_crm_user", false)) {
                // CRM users open StoryDownloadActivity at position 0, with is_crm_user set and the
                // caller's user_obj passed along.
                val intent = Intent(activity, StoryDownloadActivity::class.java)
                intent.putExtra("template", template)
                intent.putExtra("position", 0)
                intent.putExtra("is_crm_user", true)
                intent.putExtra("user_obj", activity.intent.getStringExtra("user_obj"))
                activity.startActivity(intent)
            } else if (activity.intent.getStringExtra("bg_removed_crop_image_url") != null) {
                // The preview shows the image from bg_remove_url with its edit button hidden, and
                // RemoveBgTemplateListener receives the loaded template.
                val previewDialog = RemoveBgPreviewDialog2()
                val bundle = Bundle()
                bundle.putString("output_image", activity.intent.getStringExtra("bg_remove_url"))
                bundle.putBoolean("hide_edit_button", true)
                previewDialog.arguments = bundle
                previewDialog.listener = RemoveBgTemplateListener(activity, template)
                previewDialog.show(activity.supportFragmentManager, "RemoveBgImagePreviewDialog")
            } else {
                // Every other case opens the normal template download screen.
                SubcategoryListActivity.openTemplateDownload(activity, template)
            }
        }
    }
}
