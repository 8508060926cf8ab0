package app.main.core.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.core.adapters.FilterAdapter
import app.main.core.adapters.FilterState
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.FilterActivity
import com.alvovan.adbanao.activities.FilterItemDisplayActivity

/**
 * Reads the selected chip of each list into activity.filterState and opens the filtered items
 * screen with the size and language. A list that has not loaded passes no value (null extra).
 */
class ApplyFilterClickListener(private val activity: FilterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sizeAdapter = activity.findViewById<RecyclerView>(R.id.sizeRecyclerView).adapter as FilterAdapter?
        val state = FilterState(
            sizeAdapter?.selectedItem(),
            activity.languageAdapter?.selectedItem(),
            activity.formatAdapter?.selectedItem()
        )
        activity.filterState = state
        activity.startActivity(Intent(activity, FilterItemDisplayActivity::class.java).apply {
            putExtra("size", state.size)
            putExtra("language", state.language)
        })
    }
}
