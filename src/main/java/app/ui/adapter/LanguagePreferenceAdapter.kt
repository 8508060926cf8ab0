/*
 * Shows languages as toggle chips that edit the selectedLanguageList passed in. Each bind checks
 * whether the language's name is in that list and draws either a filled chip with a check icon or
 * a grey chip with the language's icon. A tap adds or removes the name and redraws only that row.
 * A tap never removes the last remaining name. When isEnglishNonSelectable is set, the chip at
 * position 0 cannot be tapped while its language is selected.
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
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alvovan.adbanao.model.TemplateLanguage
import com.adbanao.R
import com.bumptech.glide.Glide

class LanguagePreferenceAdapter(val list:List<TemplateLanguage>, private val selectedLanguageList:ArrayList<String>,private val isEnglishNonSelectable:Boolean): RecyclerView.Adapter<ViewHolder>() {
    /**
     * This is the same list object as selectedLanguageList, so callers see every change the chips
     * make.
     */
    @JvmField
    val selectedLanguages = selectedLanguageList
    class LanguagePreferenceViewHolder (itemView: View):RecyclerView.ViewHolder(itemView){
        val iconView=itemView.findViewById<ImageView>(R.id.imageView)
        val languageName=itemView.findViewById<TextView>(R.id.languageNameTextView)
        val chipLayout=itemView.findViewById<LinearLayout>(R.id.mainChip)
    }
    override fun getItemCount()=list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)=LanguagePreferenceViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_langauge_prefer,parent,false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as LanguagePreferenceViewHolder
        holder.languageName.text=list[position].getLanguage()
        // Membership is matched by language name, not by object.
        val toggled=selectedLanguageList.contains(list[position].getLanguage())
        val iconUrl=list[position].getIcon()
        if(toggled) {
            holder.iconView.setBackgroundResource(R.drawable.light_yellow_circle)
            holder.chipLayout.setBackgroundResource(R.drawable.fill_chip)
            holder.languageName.setTextColor(ContextCompat.getColor(holder.languageName.context, R.color.actual_black))
            // Clearing first cancels any icon load still pending on this view, so a late load
            // cannot overwrite the check icon.
            Glide.with(holder.iconView.context).clear(holder.iconView)
            holder.iconView.setImageResource(R.drawable.yellow_done)
        }
        else {
            if (iconUrl!=null)
                Glide.with(holder.iconView.context).load(iconUrl).into(holder.iconView)
            else
                holder.iconView.setImageResource(0)
            holder.iconView.setBackgroundResource(R.drawable.gray_circle)
            holder.chipLayout.setBackgroundResource(R.drawable.gray_outline_border)
            holder.languageName.setTextColor(ContextCompat.getColor(holder.languageName.context, R.color.gray_edittext_background))
        }
        holder.chipLayout.setOnClickListener {
            // Removal happens only while more than one name is selected, so at least one always
            // stays. Example: with only English selected, tapping English changes nothing and the
            // row is just rebound.
            val index=selectedLanguageList.indexOf(list[position].getLanguage())
            if(index>=0 && selectedLanguageList.size>1)
                selectedLanguageList.remove(list[position].getLanguage())
            else if(index<0)
                selectedLanguageList.add(list[position].getLanguage())
            // Only this row is rebound, since no other chip's state depends on this tap.
            notifyItemChanged(position)
        }

        // This check must come after setOnClickListener, because setting a listener makes the view
        // clickable again. When the flag is false, the chip stays clickable.
        if(isEnglishNonSelectable)
            holder.chipLayout.isClickable=position!=0 || !selectedLanguageList.contains(list[position].getLanguage())
    }
}
