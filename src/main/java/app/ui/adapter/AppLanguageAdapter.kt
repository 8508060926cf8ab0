/*
 * Shows a grid of app languages and highlights the one at selectedPosition. Each bind picks the
 * background and both text colours from whether the row's position equals selectedPosition, so the
 * first row is highlighted until a click changes it. A click stores that row's position and passes
 * its AppLanguage to itemClickCallback. The highlight moves only on rows that are bound again
 * after the click.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.AppLanguage
import com.adbanao.R

class AppLanguageAdapter(
    @JvmField val items: List<AppLanguage>,
    val itemClickCallback: (AppLanguage) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into items of the highlighted row. It starts at 0, so the first language shows as
     * selected on first display.
     */
    @JvmField var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AppLanguageViewHolder
        val item = items[position]
        val isSelected = selectedPosition == position
        holder.mainLayout.setBackgroundResource(if (isSelected) R.drawable.selected_langauge_background else R.drawable.unselected_language_background)
        holder.languageNameTextView.setTextColor(
            ContextCompat.getColor(
                holder.languageNameTextView.context,
                if (isSelected) R.color.colorPrimary else R.color.white1
            )
        )
        holder.englishNameTextView.setTextColor(
            ContextCompat.getColor(
                holder.languageNameTextView.context,
                if (isSelected) R.color.colorPrimary else R.color.white1
            )
        )
        holder.languageNameTextView.text = item.displayName
        holder.englishNameTextView.text = item.languageEnglishName
        // The English-name line is hidden only when displayName is exactly "English", where it
        // would repeat the title. Any other value, including a differently cased one, keeps it
        // visible.
        holder.englishNameTextView.visibility =  if(item.displayName == "English") View.GONE else View.VISIBLE
        // The listener keeps the position passed to this bind; it does not read the position again
        // when clicked.
        holder.mainLayout.setOnClickListener {
            selectedPosition = position
            itemClickCallback(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppLanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_app_language_grid, parent, false))
    }

    class AppLanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainLayout: View = view.findViewById(R.id.mainView) as RelativeLayout
        val languageNameTextView = view.findViewById<TextView>(R.id.languageNameTextView)
        val englishNameTextView = view.findViewById<TextView>(R.id.englishNameTextView)
    }
}
