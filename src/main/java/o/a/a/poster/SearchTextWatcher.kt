/*
 * Refilters the dialog's category list in place on each text change and tells the adapter showing
 * that same list to redraw, deferring the notify while item animations run.
 */
package o.a.a.poster

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import java.util.Locale

class SearchTextWatcher(private val dialog: WpsCategoryDialog) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // skipFilter set to true lets one text change pass unfiltered; it is cleared
            // afterwards either way.
            if (!dialog.skipFilter) {
                dialog.filteredCategories.clear()
                // A blank or whitespace-only query restores every category; otherwise matching is
                // a case-insensitive substring test, so typing "foo" keeps "Food".
                if (s.toString().trim().isEmpty()) {
                    dialog.filteredCategories.addAll(dialog.allCategories)
                } else {
                    dialog.filteredCategories.addAll(dialog.allCategories.filter {
                        it.categoryName.lowercase(Locale.ROOT).contains(s.toString().lowercase(Locale.ROOT))
                    })

                }

                // Check if item animations are still running
                val recyclerView = dialog.requireView().findViewById<RecyclerView>(
                    R.id.recyclerWpsCastegory)
                val itemAnimator = recyclerView.itemAnimator
                // While animations run, the notify is posted to the current thread's looper
                // through NotifyAdapterRunnable instead of being called now.
                if (itemAnimator != null && itemAnimator.isRunning) {
                    // Post the update instead of notifying right away
                    val handler = Handler()
                    handler.post(NotifyAdapterRunnable(dialog))
                } else {
                    dialog.requireView().findViewById<RecyclerView>(R.id.recyclerWpsCastegory).adapter?.notifyDataSetChanged()
                }
            }
            dialog.skipFilter = false
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
