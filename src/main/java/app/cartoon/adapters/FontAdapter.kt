/*
 * Shows character thumbnails loaded with Glide and sends each tapped item to onItemClick. The item
 * whose id plus ".ttf" equals selectedFont is highlighted, so the highlight depends on
 * selectedFont holding a file name, not an id.
 */
package app.cartoon.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.adbanao.R
import com.bumptech.glide.Glide

class FontAdapter(
    @JvmField val charactersList: List<CharacterData>,
    @JvmField
    var selectedFont:String?,
    @JvmField val onItemClick: (CharacterData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageViewSampleFont)
    }

    override fun getItemCount(): Int = charactersList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FontViewHolder
        // An item with id "abc" is highlighted only when selectedFont is "abc.ttf", and a null
        // selectedFont matches nothing. Both branches set the background because a recycled view
        // still carries the background of the row it showed before.
        if(selectedFont == (charactersList[position].id + ".ttf")){
            viewHolder.itemView.background = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.follow_item_brand)
        }else{
            viewHolder.itemView.background = null
        }
        Glide.with(viewHolder.imageView.context)
            .load(charactersList[position].thumbnail)
            .placeholder(R.drawable.progress_amimation)
            .error(R.drawable.placeholder)
            .into(viewHolder.imageView)

        // The highlight is only worked out while binding, so after selectedFont changes the caller
        // must rebind the rows for it to move.
        viewHolder.itemView.setOnClickListener {
            onItemClick.invoke(charactersList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.adapter_font, parent, false)
        return FontViewHolder(inflate)
    }
}
