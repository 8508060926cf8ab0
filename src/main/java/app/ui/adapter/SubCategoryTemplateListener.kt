/*
 * Sends template-card actions from one HomeAdapter sub-category row to the presenter's callback,
 * tagging copy, delete, edit and info with a string, and handles bookmark toggles itself. A toggle
 * changes the shared DeepLinkHandler.items set of template ids and then saves it under
 * "bookmark_list", so code that reads that set sees the change.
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
import java.util.ArrayList

/**
 * Listener for template actions within a sub-category list.
 */
class SubCategoryTemplateListener(
    private val adapterHolder: HomeAdapter.SubcategoryHolder,
    private val presenter: HomeAdapter,
    private val isAdmin: Boolean,
    private val subCategory: GetSubCategoryModel
) : SortTemplateAdapter.PosterActionListener {

    /**
     * isBookmark is the state before the tap, so true removes the id and false adds it. Only an
     * add shows the toast and fetches the template's details through SortTemplateRepo.
     */
    override fun onBookmarkClick(sortTemplateModel: SortTemplateModel, isBookmark: Boolean) {
        if (!isBookmark) {
            Toast.makeText(presenter.context, R.string.template_added_to_bookmark, Toast.LENGTH_LONG).show()
            SortTemplateRepo.fetchTemplateDetails(
                sortTemplateModel.id,
                GetTemplatesCallback(BookmarkTemplateAnalyticsHandler(presenter))
            )
        }
        val mFirebaseAuth = FirebaseAuth.getInstance()
        val mFirebaseUser = mFirebaseAuth.currentUser
        // With no signed-in user the token request is skipped, yet the set below still changes.
        // The listener runs later, once the token task completes.
        mFirebaseUser?.getIdToken(false)
            ?.addOnCompleteListener(TemplateLikeCompleteListener(sortTemplateModel, isBookmark))
        if (isBookmark) {
            DeepLinkHandler.items.remove(sortTemplateModel.id)
        } else {
            DeepLinkHandler.items.add(sortTemplateModel.id)
        }
        // Saving comes after the add or remove so the stored set includes this tap.
        AppUtils.saveStringSet(
            DeepLinkHandler.items,
            AppUtils.editPrefs(R.string.app_name, AppUtils.checkList(DeepLinkHandler.items, "list"), 0),
            "bookmark_list"
        )
    }

    override fun onCopyClick(sortTemplateModel: SortTemplateModel) {
        presenter.callback.onTemplateSelected(sortTemplateModel, "copy")
    }

    override fun onDeleteClick(sortTemplateModel: SortTemplateModel) {
        presenter.callback.onTemplateSelected(sortTemplateModel, "delete")
    }

    override fun onEditClick(sortTemplateModel: SortTemplateModel) {
        presenter.callback.onTemplateSelected(sortTemplateModel, "edit")
    }

    override fun onPosterClick(sortTemplateModel: SortTemplateModel, position: Int) {
        // The row may hold other item types, so only SortTemplateModel entries go into the list,
        // and position is passed on as received.
        val templateList = ArrayList<SortTemplateModel>().apply {
            for (item in adapterHolder.items) {
                if (item is SortTemplateModel) {
                    add(item)
                }
            }
        }
        presenter.callback.onTemplateClick(
            sortTemplateModel,
            templateList,
            adapterHolder.lastPage,
            adapterHolder.pageType,
            position,
            isAdmin,
            subCategory
        )
    }

    override fun onInfoClick(sortTemplateModel: SortTemplateModel) {
        presenter.callback.onTemplateSelected(sortTemplateModel, "info")
    }
}
