/*
 * Shows header images in a list, loading each entry's imagePath into the row's ImageView. A tap on
 * a row goes to an ImagePathClick built from this adapter and the tapped position. The
 * imageClickCallback is kept as a field, and the shown code never calls it directly.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alvovan.adbanao.model.HeaderImageGallery
import com.adbanao.R

class HeaderImageGalleryAdapter(@JvmField val list:List<HeaderImageGallery>,val imageClickCallback:(headerPath:String)->Unit):
    RecyclerView.Adapter<ViewHolder>() {

    class HeaderImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val imageView=itemView.findViewById<ImageView>(R.id.imageView)
    }
    override fun getItemCount()=list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)=HeaderImageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_header_image_gallery,parent,false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as HeaderImageViewHolder
        val item=list[position]
        // The same placeholder drawable shows while the image loads and stays if the load fails.
        app.glide.ImageLoader.with(holder.imageView.context)
            .load(item.imagePath)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(holder.imageView)

        // The listener is rebuilt on each bind, so a recycled holder reports its current position.
        holder.itemView.setOnClickListener(ImagePathClick(this, position))
    }
}
