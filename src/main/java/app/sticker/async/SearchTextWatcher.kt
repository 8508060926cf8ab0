/*
 * Watches the search box of WhatsAppCategorySearchActivity and switches the screen between browse
 * and search states after each edit. Every change swaps the cancel button's image: the search icon
 * when the text is empty and the close icon otherwise. Only an emptied query touches visibility.
 * It restores the trending and explore headers and both category lists, and hides the empty-search
 * message, search icon and search results. Non-empty text changes only the icon here.
 */
package app.sticker.async

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity

class SearchTextWatcher(private val activity: WhatsAppCategorySearchActivity) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
        if (text != null) {
            activity.findViewById<ImageView>(R.id.iv_search_cancel).setImageResource(
                if (text.length == 0) com.adbanao.R.drawable.ic_search_icon else com.adbanao.R.drawable.ic_close
            );
            // Empty query: show the category lists again and hide the search results
            if (text.length == 0) {
                activity.findViewById<TextView>(R.id.tv_empty_search).visibility = View.GONE;
                activity.findViewById<ImageView>(R.id.iv_search_icon).visibility = View.GONE;
                activity.findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).visibility =
                    if (text.length == 0) View.VISIBLE else View.GONE;
                activity.findViewById<RecyclerView>(R.id.categoryRecyclerView).visibility =
                    if (text.length == 0) View.VISIBLE else View.GONE;
                activity.findViewById<TextView>(R.id.textViewTrending).visibility =
                    if (text.length == 0) View.VISIBLE else View.GONE;
                activity.findViewById<TextView>(R.id.exploreCategoryTextView).visibility =
                    if (text.length == 0) View.VISIBLE else View.GONE;
                // INVISIBLE rather than GONE keeps rv_search's space in the layout while its
                // results are hidden.
                activity.findViewById<RecyclerView>(R.id.rv_search).visibility =
                    if (text.length == 0) View.INVISIBLE else View.VISIBLE;
            }
        }
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are empty.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
