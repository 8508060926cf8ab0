package app.slideshow

import android.text.Editable
import android.text.TextWatcher
import com.alvovan.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner
import java.util.Locale

class IndustryFilterWatcher(val fragment: IndustryTypeDialog) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Each edit opens the spinner. This is skipped once the fragment has no context, and a
        // failed lookup is only printed.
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

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        fragment.filteredItems.clear()

        // A blank or whitespace-only query restores the full list. Otherwise matching is a
        // case-insensitive substring test, e.g. "food" matches "Fast Food".
        if (p0.toString().trim().isEmpty()) {
            fragment.filteredItems.addAll(fragment.allItems)
        } else {
            fragment.filteredItems.addAll(fragment.allItems.filter {
                it.lowercase(Locale.ROOT)
                    .contains(p0.toString().lowercase(Locale.ROOT))
            })
        }

        fragment.adapter?.notifyDataSetChanged()
    }

    override fun afterTextChanged(p0: Editable?) {
    }
}
