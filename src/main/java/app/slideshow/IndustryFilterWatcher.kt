/*
 * Filters the industry dialog's list as the user types and opens its spinner. Each change rebuilds
 * the fragment's shared filteredItems from allItems, then notifies the adapter so the list
 * redraws.
 */
package app.slideshow

import android.text.Editable
import android.text.TextWatcher
import com.alvovan.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner
import java.util.Locale

class IndustryFilterWatcher(val fragment: IndustryTypeDialog) : TextWatcher {
    /**
     * Opens the industry spinner before each edit; an exception, such as requireView failing with
     * no view, is printed rather than thrown.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (fragment.context != null) {
            try {
                fragment.requireView()
                    .findViewById<MaterialSpinner>(R.id.industryTypeSpinner)
                    .performClick()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.filteredItems.clear()

        // Blank text restores the full list; otherwise matching is a case-insensitive substring
        // test on the untrimmed text, e.g. "tech" keeps "Fintech".
        if (s.toString().trim().isEmpty()) {
            fragment.filteredItems.addAll(fragment.allItems)
        } else {
            fragment.filteredItems.addAll(fragment.allItems.filter {
                it.lowercase(Locale.ROOT)
                    .contains(s.toString().lowercase(Locale.ROOT))
            })
        }

        fragment.adapter?.notifyDataSetChanged()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
