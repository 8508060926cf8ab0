/*
 * Lists YouTube videos with a title and thumbnail, using the caller's layoutId, which must contain
 * imageViewThumbnail and text_video_title. The thumbnail comes from the item's thumbnail field.
 * When that is null or empty, it comes from a URL built from youtube_url. context is captured in
 * onCreateViewHolder, which RecyclerView always runs before a holder is bound, so the !! reads
 * during binding depend on that order.
 */
package app.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.YoutubeUrlModel
import com.adbanao.R
import app.glide.ImageLoader

class YoutubeVideoAdapter(
        @JvmField val list: ArrayList<YoutubeUrlModel>,
        val layoutId:Int,
        val itemClickCallback: (YoutubeUrlModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This stays null until the first onCreateViewHolder, then holds the most recent parent's
     * context.
     */
    var context:Context?=null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as YoutubeViewHolder
        holder.titleText.text=list[position].title
        if(list[position].thumbnail.isNullOrEmpty()){
            // For example, .../watch?v=abc123 splits into [".../watch?v", "abc123"], so
            // imageUrl[1] is abc123.
            val imageUrl = list[position].youtube_url.split("=")
            Log.e("imageviewclicked","video "+imageUrl)
            // the video id follows the first "="
            if(imageUrl.size > 1)
                // A URL with no "=" splits into a single element, so no load is started for that
                // row.
                ImageLoader.with(context!!)
                        .load("http://img.youtube.com/vi/"+imageUrl[1]+"/0.jpg")
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.thumbnail)
        }else{
            ImageLoader.with(context!!)
                    .load(list[position].thumbnail)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.thumbnail)
        }

        // The listener is set on each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener {
            itemClickCallback(list[position])
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is overwritten on every creation, and each parent from the same RecyclerView
        // supplies the same context.
        context=parent.context
        return YoutubeViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class YoutubeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.imageViewThumbnail)
        val titleText: TextView = itemView.findViewById(R.id.text_video_title)
    }
}
