/*
 * Poster callback for a SubCategoryAdapter5 list that routes each template action. Edit, copy and
 * info all go through SubCategoryAdapter5.fetchIfOnline with the template id, an action string and
 * a handler. Edit and copy pass handlers that do nothing, while info passes one that shows the
 * template in a TemplateInfoDialog. Delete first asks for confirmation and hands a confirmed click
 * to CartoonTemplateDialogClickListener. An item tap forwards the list's cartoon entries and
 * paging state to the host.
 */
package app.ui.adapter

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.cartoon.adapter.CartoonPosterAdapter.PosterCallback
import app.slideshow.TemplateInfoDialog
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.adbanao.R
import unnamed.CartoonAllData

class TemplateActionListener(
    private val listHolder: SubCategoryAdapter5.ViewHolder,
    private val host: SubCategoryAdapter5,
    private val categoryId:String?,
    private val allowEdit:Boolean
): PosterCallback {

    /**
     * Both no-op handlers ignore their argument, so for edit and copy any follow-up rests on how
     * fetchIfOnline treats the action string.
     */
    object NoOpEditHandler : (CartoonAllData) -> Unit {
        override fun invoke(template: CartoonAllData) { }
    }

    object NoOpCopyHandler : (CartoonAllData) -> Unit {
        override fun invoke(template: CartoonAllData) { }
    }

    /**
     * Keeps the host so that, when invoked, it can reach the host's context to show the dialog.
     */
    class ShowTemplateInfoHandler(private val host: SubCategoryAdapter5) : (CartoonAllData) -> Unit {
        override fun invoke(template: CartoonAllData) {
            val dialog = TemplateInfoDialog()
            val bundle = Bundle()
            bundle.putParcelable("cartoon", template)
            dialog.arguments = bundle
            (host.context as? AppCompatActivity)?.let {
                dialog.show(it.getSupportFragmentManager(), "AdminTemplateInfoViewDialog")
            }
        }
    }

    override fun onEditClick(sortTemplateModel: CartoonListData) {
        SubCategoryAdapter5.fetchIfOnline(host, sortTemplateModel.id.toString(), "edit", NoOpEditHandler)
    }

    override fun onDeleteClick(sortTemplateModel: CartoonListData) {
        // Only "Yes" starts the delete path with the template; "No" uses a shared listener that
        // does nothing.
        AlertDialog.Builder(host.context)
            .setTitle("Delete Image")
            .setMessage("Do you want to delete this video?")
            .setIcon(R.drawable.ic_delete_icon)
            .setPositiveButton("Yes", CartoonTemplateDialogClickListener(host,sortTemplateModel))
            .setNegativeButton("No", NoOpDialogCancelClick.INSTANCE)
            .show()
    }

    override fun onCopyClick(template: CartoonListData) {
        SubCategoryAdapter5.fetchIfOnline(host, template.id.toString(), "copy", NoOpCopyHandler)
    }

    override fun onInfoClick(template: CartoonListData) {
        // The id is turned into text with toString, so a null id is sent as the text "null".
        SubCategoryAdapter5.fetchIfOnline(host, template.id.toString(), "info", ShowTemplateInfoHandler(host))
    }

    override fun onItemClick(template: CartoonListData, position: Int) {
        val templateList = arrayListOf<CartoonListData>()
        for (item in listHolder.items) {
            if (item is CartoonListData) {
                templateList.add(item)
            }
        }
        // currentPage is passed in both page argument slots, and a null category id becomes an
        // empty string.
        host.onCartoonClicked(
            template,
            templateList,
            listHolder.lastPage,
            listHolder.currentPage,
            position,
            categoryId ?: "",
            listHolder.currentPage,
            allowEdit
        )
    }
}
