/*
 * Shows pose images loaded with Glide in rows inflated from layoutId, highlighting the row at
 * selectedPosition and passing the tapped pose to onItemClick. The highlight follows a row index,
 * not a pose, so it stays on the same index even if charactersList is reordered.
 */
package app.cartoon.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.Poses
import com.adbanao.R
import com.bumptech.glide.Glide

class PoseAdapter(
    @JvmField val charactersList: List<Poses>,
    @JvmField
    var selectedPosition: Int?,
    var layoutId: Int,
    @JvmField val onItemClick: (Poses) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CharacterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageViewSampleFont)
    }

    override fun getItemCount(): Int = charactersList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CharacterViewHolder
        // A null selectedPosition highlights nothing. With selectedPosition 2, only the third row
        // gets the brand background and every other row has it cleared, because recycled views
        // keep their old background.
        if(selectedPosition != null && selectedPosition == position){
            viewHolder.itemView.background = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.follow_item_brand)
        }else{
            viewHolder.itemView.background = null
        }
        Glide.with(viewHolder.imageView.context)
            .load(charactersList[position].characterImageUrl)
            .placeholder(R.drawable.progress_amimation)
            .error(R.drawable.placeholder)
            .into(viewHolder.imageView)

        viewHolder.itemView.setOnClickListener {
            // The lambda reads charactersList at the position from this bind, so a moved row
            // reports whatever pose is at that index when it is tapped.
            onItemClick(charactersList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // layoutId is read each time a holder is made, so it must inflate a layout that contains
        // imageViewSampleFont or the holder's findViewById lookup fails.
        val inflate = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return CharacterViewHolder(inflate)
    }
}
