/*
 * Handles template-card actions for a SubCategoryAdapter5 row, doing most of the work here through
 * the adapter held as onDelete. Copy, edit and info first fetch the full GetTemplatesModel with
 * SubCategoryAdapter5.fetchSortTemplates and act only inside its callback. Delete asks for
 * confirmation first, and poster taps go to onDelete.onSortTemplateClicked. Bookmark toggles
 * change the shared DeepLinkHandler.items id set and then save it.
 */
package app.ui.adapter

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.billing.SortTemplateRepo
import app.slideshow.TemplateInfoDialog
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import java.util.ArrayList

/**
 * Action listener for template operations within the subcategory template adapter.
 *
 * @property adapterHolder The view holder containing the page state and items.
 * @property onDelete The parent adapter.
 * @property isAdmin Flag forwarded when a template is opened.
 */
class TemplateActionListener2(
    private val adapterHolder: SubCategoryAdapter5.ViewHolder,
    private val onDelete: SubCategoryAdapter5,
    private val isAdmin: Boolean
) : TemplateAdapter4.TemplateClickListener {

    /**
     * isBookmark is the state before the tap. Only adding a bookmark shows the toast and fetches
     * details through BookmarkTemplateCallHandler.
     */
    override fun onBookmarkClick(
        sortTemplateModel: SortTemplateModel,
        isBookmark: Boolean
    ) {
        if (!isBookmark) {
            Toast.makeText(
                onDelete.context,
                R.string.template_added_to_bookmark,
                Toast.LENGTH_LONG
            ).show()
            SortTemplateRepo
                .fetchTemplateDetails(
                    sortTemplateModel.id,
                    GetTemplatesCallback(BookmarkTemplateCallHandler(onDelete))
                )
        }
        val mFirebaseAuth = FirebaseAuth.getInstance()
        val firebaseUser = mFirebaseAuth.currentUser
        // This is skipped when no user is signed in, but the local set is still changed and saved
        // below. The listener fires only when the token task completes.
        firebaseUser?.getIdToken(false)?.addOnCompleteListener(
            TemplateLikeCompleteListener(sortTemplateModel, isBookmark)
        )
        if (isBookmark) {
            DeepLinkHandler.items.remove(sortTemplateModel.id)
        } else {
            DeepLinkHandler.items.add(sortTemplateModel.id)
        }
        // The save comes after the add or remove so the stored "bookmark_list" includes this tap.
        AppUtils.saveStringSet(
            DeepLinkHandler.items,
            AppUtils.editPrefs(R.string.app_name, AppUtils.checkList(DeepLinkHandler.items, "list"), 0),
            "bookmark_list"
        )
    }

    override fun onCopyClick(sortTemplateModel: SortTemplateModel) {
        SubCategoryAdapter5.fetchSortTemplates(
            onDelete, sortTemplateModel.id
        ) { sortTemplateModelFetched: GetTemplatesModel ->
            sortTemplateModelFetched.id =
                null
            // Together with the id cleared just above, this removes the source template's
            // identifiers, and partnerCCId takes the stored "UserId" value before the activity
            // opens. onEditClick, by contrast, opens the fetched model unchanged.
            sortTemplateModelFetched.adminTemplateId =
                null
            sortTemplateModelFetched.partnerCCId =
                getStringValue("UserId")
            SubCategoryAdapter5.openSubCategoryActivity(onDelete, sortTemplateModelFetched)
        }
    }

    override fun onDeleteClick(sortTemplateModel: SortTemplateModel) {
        // The id is read now and handed with the model to TemplateLoginDialogClick. Nothing
        // happens unless "Yes" is pressed, and "No" does nothing.
        val id = sortTemplateModel.id
        val builder = AlertDialog.Builder(onDelete.context)
        builder.setTitle("Delete Image")

        builder.setMessage("Do you want to delete this image?")
        builder.setPositiveButton(
            "Yes",
            TemplateLoginDialogClick(
                onDelete, sortTemplateModel,
                id
            )
        )
        builder.setNegativeButton("No", NoOpDialogClick.INSTANCE)
        builder.setIcon(R.drawable.ic_delete_icon)
        builder.show()
    }

    override fun onEditClick(sortTemplateModel: SortTemplateModel) {
        SubCategoryAdapter5.fetchSortTemplates(
            onDelete, sortTemplateModel.id
        ) { sortTemplateModelFetched: GetTemplatesModel ->
            SubCategoryAdapter5.openSubCategoryActivity(
                onDelete, sortTemplateModelFetched
            )
        }
    }

    override fun onPosterClick(sortTemplateModel: SortTemplateModel, position: Int) {
        val adapterItems =
            ArrayList<SortTemplateModel>()
        // Non-template items in the holder are skipped and position is forwarded as received. The
        // holder's currentPage is sent along with lastPage.
        for (i in adapterHolder.items.indices) {
            if (adapterHolder.items[i] is SortTemplateModel) {
                adapterItems.add((adapterHolder.items[i]) as SortTemplateModel)
            }
        }
        onDelete.onSortTemplateClicked(
            sortTemplateModel,
            adapterItems,
            adapterHolder.lastPage,
            adapterHolder.currentPage,
            position,
            isAdmin
        )
    }

    override fun onInfoClick(sortTemplateModel: SortTemplateModel) {
        SubCategoryAdapter5.fetchSortTemplates(
            onDelete, sortTemplateModel.id
        ) { sortTemplateModel1: GetTemplatesModel ->
            val infoDialog = TemplateInfoDialog()
            val args = Bundle()
            args.putParcelable("template", sortTemplateModel1)
            infoDialog.arguments = args
            val context: Context = onDelete.context
            // Showing the dialog needs a FragmentManager, so it appears only when the adapter's
            // context is an AppCompatActivity. Any other context drops it without a message.
            val activity: FragmentActivity? = if (context is AppCompatActivity) context else null
            if (activity != null) {
                infoDialog.show(
                    activity.supportFragmentManager,
                    "AdminTemplateInfoViewDialog"
                )
            }
        }
    }
}
