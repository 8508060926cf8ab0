/*
 * Shows shape thumbnails loaded through ImageLoader. A tap on an image goes to a
 * ShapeClickListener built from this adapter and the tapped position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import com.alvovan.adbanao.model.GetShapeListModel
import com.adbanao.R

/**
 * shapes is a public var that getItemCount and binding read on each call, so a replacement list
 * shows once the adapter is notified.
 */
class GraphicsDetailsAdapter2(
    private var context: Context,
    @JvmField var shapes: ArrayList<GetShapeListModel>,
    @JvmField val onItemClick: (GetShapeListModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_graphics_details, parent, false)
        return GraphicsDetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val graphicsDetailsViewHolder = holder as GraphicsDetailsViewHolder
        // Uses thumbnailUrl and falls back to shapeImage only when it is null; the placeholder
        // drawable is requested for both the loading and the failed state.
        ImageLoader.with(context).load(shapes[position].thumbnailUrl ?: shapes[position].shapeImage).placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder).dontAnimate().into(graphicsDetailsViewHolder.imageView)

        graphicsDetailsViewHolder.imageView.setOnClickListener(ShapeClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return shapes.size
    }

    class GraphicsDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_graphicsDetails)
    }

}
