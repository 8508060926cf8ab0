/*
 * Shows background images from a list of BackgroundCategoryImage items, one ImageView per row.
 * Each picture is loaded through ImageLoader, and each row gets a click listener that is given
 * this adapter and the row position. The list is a public mutable field, so a caller can swap it,
 * and getItemCount reads it on every call.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.BackgroundCategoryImage
import com.adbanao.R
import app.glide.ImageLoader

class BackgroundAdapter(var context: Context,
                        @JvmField var backgroundDetailsList: List<BackgroundCategoryImage>,
                        @JvmField val onItemClick: (BackgroundCategoryImage)-> Unit
    )
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return backgroundDetailsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BackgroundHolder).apply {
            graphicsImage.setOnClickListener(ItemCallbackClickListener(this@BackgroundAdapter, position))
            // Uses thumbnailUrl when it is non-null and falls back to backgroundImages only when
            // it is null; for example, a null thumbnail with a backgroundImages value loads that
            // value. The same placeholder drawable is shown while loading and on error.
            ImageLoader.with(context)
                    .loadString(backgroundDetailsList[position].thumbnailUrl ?: backgroundDetailsList[position].backgroundImages)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(graphicsImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_graphics_details, parent, false)
        return BackgroundHolder(
                view
        )
    }


    class BackgroundHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val graphicsImage: ImageView = itemView.findViewById(R.id.iv_graphicsDetails)
    }

}
