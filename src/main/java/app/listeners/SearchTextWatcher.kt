/*
 * Updates the search screen as the query text changes; only afterTextChanged does anything. It
 * swaps the trailing icon between a microphone for blank text and a close icon otherwise. When the
 * field is fully empty it hides the empty-search message and search icon. It also shows the
 * history, trending, category, sticker and animated-video sections and makes the results list
 * invisible. Non-empty text changes only the icon.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SearchActivity

class SearchTextWatcher(
    private val activity: SearchActivity
) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    
    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        
        val imgCancel = activity.findViewById<ImageView>(R.id.iv_search_cancel)
        // The check uses trim, so "   " already shows the microphone, while the sections stay as
        // they were because the block below needs length 0.
        imgCancel.setImageResource(
            if (s.trim().isEmpty()) com.adbanao.R.drawable.ic_baseline_mic 
            else com.adbanao.R.drawable.ic_close
        )
        
        if (s.isEmpty()) {
            activity.findViewById<TextView>(R.id.tv_empty_search).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.iv_search_icon).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.historyRecyclerView).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.categoryRecyclerView).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.whatsAppStickerRecyclerView).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.animatedVideoRecyclerView).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.textViewTrending).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.exploreCategoryTextView).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.whatsAppStickerTextView).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.animatedVideos).visibility = View.VISIBLE
            // INVISIBLE keeps the results list's layout space, unlike GONE.
            activity.findViewById<RecyclerView>(R.id.rv_search).visibility = View.INVISIBLE
        }
    }
}
