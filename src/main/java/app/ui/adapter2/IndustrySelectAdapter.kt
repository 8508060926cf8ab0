/*
 * A RecyclerView adapter that shows each SubIndustry name as a toggleable row and keeps the chosen
 * ids in selectedIds. On bind, each row is painted from whether its id is in selectedIds. A tap
 * adds or removes that id, repaints the row through updateSelection and then calls
 * onItemClickChange, so the owner can read selectedIds afterwards. The selection lives only in the
 * adapter's list, not in the views, so a recycled holder is repainted correctly on every bind.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R

class IndustrySelectAdapter(val list : List<SubIndustry> , val onItemClickChange : () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Ids of the picked sub-industries, in the order they were tapped. The toggle adds an id only
     * when it is absent, so taps never create duplicates.
     */
    @JvmField val selectedIds = arrayListOf<String>()

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Both branches set the background, text colour and icon, so a recycled holder never keeps the
     * look of the row it showed before.
     */
    fun updateSelection(selected : Boolean , holder : IndustryViewHolder){
        if(selected){
            holder.container.setBackgroundResource(R.drawable.selected_preference_rect)
            holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.context , R.color.colorAccent))
            holder.checkIcon.setImageResource(R.drawable.ic_done_circle)
        }
        else{
            holder.container.setBackgroundResource(R.drawable.unselected_pref_rect)
            holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.context , R.color.hintColor))
            holder.checkIcon.setImageResource(R.drawable.ic_add_thin)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val industrySelectHolder = holder as IndustryViewHolder
        industrySelectHolder.nameText.text = list[position].industryName
        updateSelection(selectedIds.contains(list[position].id) , industrySelectHolder)
        // Toggle the item's selection and notify the listener
        industrySelectHolder.container.setOnClickListener {
            if(selectedIds.contains(list[position].id)){
                selectedIds.remove(list[position].id)
            }
            else{
                selectedIds.add(list[position].id)
            }
            // The row is repainted from the stored list rather than from the branch just taken, so
            // the view always matches selectedIds.
            updateSelection(selectedIds.contains(list[position].id) , industrySelectHolder)
            onItemClickChange()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_admin_industry_select, parent, false)
        return IndustryViewHolder(itemView)
    }

    class IndustryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The whole container is the tap target and also carries the selected or unselected
         * background.
         */
        val container: View = itemView.findViewById(com.alvovan.adbanao.R.id.parentView1)
        val nameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textView1)
        val checkIcon: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
    }
}
