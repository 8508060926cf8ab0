/*
 * Shows animation layout categories with an icon and a name. A tap on a row passes that category
 * to the callback and records its index. With showSelection on, the play button is hidden and the
 * selected row's icon gets an accent ring. With it off, the play button is left as the layout sets
 * it and no ring is drawn.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView

class LottieCategoryAdapter(@JvmField val items:List<LottieVideosLayoutCategories>, private val showSelection:Boolean, @JvmField val callback:(LottieVideosLayoutCategories)->Unit):RecyclerView.Adapter<ViewHolder>() {
    class LottieCategoryViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val imageView:ImageView=itemView.findViewById(R.id.imageView)
        val playButton:LottieAnimationView=itemView.findViewById(R.id.lottiePlayButton)
        val nameText:TextView=itemView.findViewById(R.id.categoryNameTextview)
    }

    /**
     * Holds the index of the last tapped row, or -1 before any tap. It is tracked even when
     * showSelection is off.
     */
    @JvmField var selectedPosition=-1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)= LottieCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_animated_video_adapter,parent,false))

    override fun getItemCount()=items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as LottieCategoryViewHolder
        val item=items[position]
        app.glide.ImageLoader.with(holder.imageView.context).load(item.icon).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(
            holder.imageView
        )
        holder.nameText.text=item.layout_name
        if(showSelection){
            holder.playButton.visibility=View.GONE
            // Background 0 removes the ring from rows that are not selected, including recycled
            // holders that last showed the selected row.
            holder.imageView.setBackgroundResource(if(selectedPosition==position) R.drawable.accent_color_circle
            else 0)
        }
        // The callback runs before the selection changes. Then only the old and new rows are
        // rebound. Example: with row 1 selected, tapping row 3 redraws rows 1 and 3.
        holder.itemView.setOnClickListener {
            callback(item)
            val prev=selectedPosition
            selectedPosition=position
            notifyItemChanged(prev)
            notifyItemChanged(selectedPosition)
        }
    }
}
