/*
 * Reacts to clicks on templates shown inside a CategoryAdapter2 row. Bookmark clicks add or remove
 * the template id in the shared DeepLinkHandler.items set, then write the whole set to preferences
 * under "bookmark_list". Adding also fetches the template details through SortTemplateRepo. Poster
 * clicks collect the row's templates from holder.items and pass them to adapter.callback, along
 * with the row's paging state and the bookmarked flag.
 */
package app.ui.adapter

import android.widget.Toast
import app.billing.SortTemplateRepo
import app.util.DeepLinkHandler
import app.util2.AppUtils
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth

class BookmarkActionHandler(
    private val holder: CategoryAdapter2.CategoryViewHolder,
    private val adapter: CategoryAdapter2,
    private val bookmarked: Boolean,
    private val subCategory: GetSubCategoryModel) : TemplateAdapter4.TemplateClickListener {

    /**
     * isRemove says which way the toggle goes. The set is changed before the save, so the saved
     * set includes this click. The token listener is attached only when a user is signed in, but
     * the local set and preferences are updated either way.
     */
    override fun onBookmarkClick(template: SortTemplateModel, isRemove: Boolean) {
        if (!isRemove) {
            Toast.makeText(adapter.context, R.string.template_added_to_bookmark, Toast.LENGTH_LONG).show()
            SortTemplateRepo.fetchTemplateDetails(
                template.id,
                GetTemplatesCallback(BookmarkTemplateCallback(adapter)))
        }
        val currentUser = FirebaseAuth.getInstance().currentUser
        currentUser?.getIdToken(false)?.addOnCompleteListener(TemplateLikeCompleteListener(template, isRemove))
        if (isRemove) {
            val items = DeepLinkHandler.items
            items.remove(template.id)
        } else {
            val items = DeepLinkHandler.items
            items.add(template.id)
        }
        // Persist the updated bookmark list
        AppUtils.saveStringSet(
            DeepLinkHandler.items,
            AppUtils.editPrefs(R.string.app_name, AppUtils.getAppContextChecked(DeepLinkHandler.items, "list"), 0),
            "bookmark_list")
    }

    override fun onPosterClick(template: SortTemplateModel, position: Int) {
        val infoList = ArrayList<SortTemplateModel>()
        val size = holder.items.size
        for (index in 0 until size) {
            // holder.items can hold entries that are not templates; only SortTemplateModel items
            // go into the list passed on.
            if (holder.items[index] is SortTemplateModel) {
                infoList.add(holder.items[index] as SortTemplateModel)
            }
        }
        adapter.callback.onTemplateClick(
            template, infoList, holder.lastPage, holder.loadType, position, bookmarked, subCategory)
    }

    /**
     * These are left empty, so these actions do nothing for templates in this row.
     */
    override fun onInfoClick(template: SortTemplateModel) {}
    override fun onEditClick(template: SortTemplateModel) {}
    override fun onDeleteClick(template: SortTemplateModel) {}
    override fun onCopyClick(template: SortTemplateModel) {}
}
