package app.main.core.activities

import android.content.Intent
import android.widget.Toast
import app.billing.SortTemplateRepo
import app.listeners.SortTemplateCompleteListener
import app.listeners.TemplatesFetchCallback
import app.ui.adapter.TemplatePosterAdapter
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util2.AppUtils
import com.adbanao.R
import com.alvovan.adbanao.activities.CategoryPosterListActivity
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.model.SortTemplateModel
import com.google.firebase.auth.FirebaseAuth

/**
 * Poster taps of the category poster list: a poster opens its template for download, and the
 * bookmark icon adds or removes the template from the bookmarks (server and local list).
 * The list shows no copy, edit or delete buttons (see app.main.core.adapters.PosterAdapter).
 */
class PosterItemClickListener(private val activity: CategoryPosterListActivity) : TemplatePosterAdapter.TemplateActionListener {
    override fun onPosterClick(template: SortTemplateModel?) {
        if (template == null) return
        SortTemplateRepo.fetchTemplateDetails(template.id, TemplatesFetchCallback { fullTemplate ->
            activity.startActivity(Intent(activity, DownloadTemplateImageActivity::class.java).apply {
                putExtra("user_id", getStringValue("UserId"))
                putExtra("is_using_predefine_template", true)
                putExtra("template", fullTemplate)
            })
        })
    }

    override fun onBookmarkChanged(template: SortTemplateModel?, fevorite: Boolean) {
        if (template == null) return
        // fevorite is true when the template was already bookmarked, so the tap removes it.
        if (!fevorite) {
            Toast.makeText(activity, R.string.template_added_to_bookmark, Toast.LENGTH_LONG).show()
        }
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            SortTemplateCompleteListener(template, fevorite))
        if (fevorite) DeepLinkHandler.items.remove(template.id) else DeepLinkHandler.items.add(template.id)
        val items = DeepLinkHandler.items
        AppUtils.saveStringSet(
            items, AppUtils.editPrefs(R.string.app_name, AppUtils.checkList(items, "list"), 0), "bookmark_list"
        )
    }

    override fun onEditClick(template: SortTemplateModel?) {
    }

    override fun onCopyClick(template: SortTemplateModel?) {
    }

    override fun onDeleteClick(template: SortTemplateModel?) {
    }
}
