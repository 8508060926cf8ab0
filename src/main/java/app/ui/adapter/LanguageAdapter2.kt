/*
 * Renders language names as chips. The chip whose text equals language is filled with black text,
 * and all others are outlined with grey text. Tapping a chip only calls onLanguageSelected. The
 * adapter never changes language itself, so the caller must assign the new value and refresh the
 * list for the highlight to move.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R

class LanguageAdapter2(val list: List<String>, var language : String , val onLanguageSelected : (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LanguageViewHolder
        holder.languageNameText.text = list[position]
        // This is an exact, case-sensitive string match. If the list holds duplicate names, every
        // chip equal to language is highlighted.
        val isSelected = language == list[position]
        // The image view is hidden on every row, whatever the item, so only the name and chip
        // background are visible.
        holder.languageImage.visibility = View.GONE

        // Both branches set the background and text colour, so a recycled chip never keeps a
        // highlight from another language.
        if (isSelected)
        {
            holder.chipLayout.setBackgroundResource(R.drawable.fill_chip)
            holder.languageNameText.setTextColor(ContextCompat.getColor(holder.languageNameText.context, R.color.actual_black))
        }
        else
        {
            holder.chipLayout.setBackgroundResource(R.drawable.gray_outline_border)
            holder.languageNameText.setTextColor(ContextCompat.getColor(holder.languageNameText.context, R.color.gray_edittext_background))
        }

        holder.chipLayout.setOnClickListener {
            onLanguageSelected(list[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_langauge_prefer, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val languageNameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.languageNameTextView)
        val chipLayout: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.mainChip)
    }
}
