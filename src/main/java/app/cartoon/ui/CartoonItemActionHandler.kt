/*
 * Routes the per-poster actions of the fixed-width adapter on the subcategory list screen. Edit
 * and copy both call the activity's loadSubcategories with the item id and an action string,
 * "edit" or "copy". Delete first asks for confirmation and leaves the work to
 * CartoonSubcategoryDeleteListener on Yes, while No does nothing. A tap opens
 * CartoonDetailsActivity with the activity's loaded list and paging state.
 */
package app.cartoon.ui

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.cartoon.adapter.CartoonFixedWidthAdapter
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.adbanao.R

class CartoonItemActionHandler(private val activity: CartoonSubcategoryListActivity) :
    CartoonFixedWidthAdapter.FixedPosterCallback {
    override fun onEditClick(item: CartoonListData) {
        CartoonSubcategoryListActivity.loadSubcategories(activity, item.id.toString(), "edit")
    }

    override fun onDeleteClick(item: CartoonListData) {
        val builder = AlertDialog.Builder(activity)
            .setTitle("Delete Image")
        builder.setMessage("Do you want to delete this video?")
        builder.setPositiveButton("Yes", CartoonSubcategoryDeleteListener(activity, item))
        builder.setNegativeButton("No", CartoonSubcategoryNoOpListener())
        builder.setIcon(R.drawable.ic_delete_icon)
        builder.show()
    }

    override fun onCopyClick(item: CartoonListData) {
        CartoonSubcategoryListActivity.loadSubcategories(activity, item.id.toString(), "copy")
    }

    override fun onItemClick(item: CartoonListData) {
        // The position is looked up in the activity's current list, so it is -1 when the item is
        // not in that list, and that -1 is passed on as "position".
        val position = activity.items.indexOf(item)
        Log.e(
            "onItemSelected",
            StringBuilder("onItemSelected ").append(activity.currentPage).append(' ')
                .append(activity.intent.getStringExtra("subcategory_id") ?: "").append(' ')
                .append(activity.items.size).append(' ').append(activity.pageNumber).append(' ')
                .append(position).toString()
        )
        val intent =
            Intent(activity, CartoonDetailsActivity::class.java)
        // The whole loaded list goes to the details screen, and pageNumber, which
        // CartoonPageLoadCallback sets to the server's last page, travels as "total_page" next to
        // the current page.
        intent.putExtra("cartoon_list", activity.items)
        intent.putExtra("total_page", activity.pageNumber)
        intent.putExtra("position", position)
        intent.putExtra(
            "category_id",
            activity.intent.getStringExtra("subcategory_id") ?: ""
        )
        intent.putExtra("page", activity.currentPage)
        activity.startActivity(intent)
    }
}
