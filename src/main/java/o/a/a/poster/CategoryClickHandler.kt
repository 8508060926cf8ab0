/*
 * On a category tap, empties the search field, reports the item to the dialog's listener if one is
 * set, then closes the dialog.
 */
package o.a.a.poster

import android.widget.EditText
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList

class CategoryClickHandler(private val dialog: WpsCategoryDialog) :
    (WhatsappCategoryList) -> Unit {
    override fun invoke(item: WhatsappCategoryList) {
        dialog.requireView().findViewById<EditText>(R.id.etSearchCategory).setText("")
        dialog.listener?.onCategorySelected(item)
        dialog.dismiss()
    }
}
