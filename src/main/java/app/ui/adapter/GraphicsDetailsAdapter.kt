/*
 * Shows graphic thumbnails, one image per item, and wires each image's tap to a CategoryItemClick
 * built with the adapter and the row position. Images load through ImageLoader, with the
 * placeholder drawable shown while loading and on failure.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.model.GraphicsDetails
import com.adbanao.R
import app.glide.ImageLoader

class GraphicsDetailsAdapter(
    var context: Context,
    var graphicsDetails: List<GraphicsDetails>,
    val onItemClick: (categoryDetails: GraphicsDetails) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return graphicsDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is GraphicsViewHolder->{
               holder.graphicsImage.setOnClickListener(CategoryItemClick(this,position))
                // Only a null thumbnailUrl makes the row fall back to img_path.
                val imageUrl = graphicsDetails[position].thumbnailUrl
                    ?: graphicsDetails[position].img_path
                ImageLoader.with(context).loadString(imageUrl).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.graphicsImage)
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        return GraphicsViewHolder(inflater.inflate(R.layout.adapter_graphics_details,group,false))
    }

    class GraphicsViewHolder(view: View):RecyclerView.ViewHolder(view) {
        /**
         * Unlike the artist and audio holders, this id comes from com.adbanao.R, the same class as
         * the layout.
         */
        val graphicsImage= view.findViewById<ImageView>(R.id.iv_graphicsDetails)
    }
}
