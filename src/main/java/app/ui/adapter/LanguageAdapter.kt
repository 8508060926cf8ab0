/*
 * Shows template languages as a single-choice list in which at most one row, the one at
 * selectedIndex, is drawn highlighted. Binding compares each position with selectedIndex to pick
 * the background and text colour. A tap stores the tapped position, redraws every row and then
 * reports the language to onLanguageSelect. Because all rows are rebound together, the old
 * highlight is cleared without tracking which row it was on.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.TemplateLanguage
import com.adbanao.R

class LanguageAdapter(
    val languages: List<TemplateLanguage>,
    val onLanguageSelect: (TemplateLanguage) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts on the first language. If it is at or past the list size, no row is highlighted.
     */
    var selectedIndex: Int = 0

    /* ---------------- VIEW HOLDER ---------------- */

    class LanguageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val labelView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.categoryNameTextView)
        val containerView: RelativeLayout = itemView.findViewById(com.alvovan.adbanao.R.id.relativeLayout)
    }

    /* ---------------- ADAPTER OVERRIDES ---------------- */

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as LanguageViewHolder) {
            val language = languages[position]
            val isSelected = selectedIndex == position

            labelView.text = language.getLanguage()

            if (isSelected) {
                containerView.setBackgroundResource(
                    R.drawable.yellow_light_bg_corner
                )
                labelView.setTextColor(ContextCompat.getColor(labelView.context, R.color.fixDarkGrey))
            } else {
                containerView.setBackgroundResource(
                    R.drawable.one_side_round_white_border
                )
                labelView.setTextColor(ContextCompat.getColor(labelView.context, R.color.gray_edittext_background))
            }

            // The index is set before notifyDataSetChanged so the rebind sees the new selection,
            // and the callback runs last. Tapping the row that is already selected still redraws
            // and calls back again.
            itemView.setOnClickListener {
                selectedIndex = position
                notifyDataSetChanged()
                onLanguageSelect(language)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_calender_home_category, parent, false
            )
        )
    }
}
