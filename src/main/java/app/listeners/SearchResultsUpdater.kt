/*
 * Each invocation bumps a counter shared with other updaters, and only the call that brings it to
 * exactly 2 hides the loader. That call also binds a new CategoryAdapter2, built from this
 * instance's own results, to the search RecyclerView.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CategoryAdapter2
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SearchActivity
import kotlin.jvm.internal.Ref

class SearchResultsUpdater(
    private val counter: Ref.IntRef,
    private val activity: SearchActivity,
    private val results: List<Any>
) : () -> Unit {

    override fun invoke() {
        // Results are shown once both searches have finished
        counter.element += 1
        // Because this checks equality rather than >=, a third call does nothing, and the results
        // shown belong to whichever updater arrives second.
        if (counter.element == 2) {
            try {
                activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.rv_search).adapter = CategoryAdapter2(results, activity, activity, SearchActivityCallbacks(activity))
                activity.findViewById<RecyclerView>(R.id.rv_search).adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                // Failures are only printed, and since the counter has already moved past 2, no
                // later call tries again.
                e.printStackTrace()
            }
        }
    }
}
