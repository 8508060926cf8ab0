/*
 * Watches the admin subcategory search box and switches its icons and empty-state text as the text
 * empties or fills. When the box becomes empty, the results list gets a new adapter over an empty
 * list.
 */
package app.admin.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SearchCategoryAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity

class SearchTextWatcher(private val activity: SearchSubcategoryActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // When the text is empty, the cancel slot shows the search icon. When it has text, it
            // shows a close icon.
            activity.findViewById<ImageView>(R.id.iv_search_cancel)
                .setImageResource(if (s.isEmpty()) com.adbanao.R.drawable.ic_search_icon else com.adbanao.R.drawable.ic_close)
            activity.findViewById<ImageView>(R.id.iv_search_icon).visibility =
                if (s.isEmpty()) View.VISIBLE else View.GONE
            activity.findViewById<TextView>(R.id.tv_empty_search).visibility =
                if (s.isEmpty()) View.VISIBLE else View.GONE
            // Non-empty text leaves the current adapter in place. Only clearing the box wipes the
            // results.
            if (s.isEmpty()) {
                val models = ArrayList<Any>()
                activity.findViewById<RecyclerView>(R.id.rv_search).adapter =
                    SearchCategoryAdapter(models, SubcategoryPickListener(activity))
            }
        }
    }
}
