/*
 * Watches the sub category search field. After each edit it swaps the cancel icon between a
 * microphone and a close mark. When the field is cleared, it shows recent searches again.
 */
package app.contentcreator.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity
import com.adbanao.R

class SearchTextWatcher(private val activity: SearchSubCategoryCCActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No operation
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No operation
    }

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        activity.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_search_cancel)
            .setImageResource(if (s.trim().isEmpty()) R.drawable.ic_baseline_mic else R.drawable.ic_close)
        if (s.isEmpty()) {
            activity.showResults(activity.loadRecentSearches())
        }
    }
}
