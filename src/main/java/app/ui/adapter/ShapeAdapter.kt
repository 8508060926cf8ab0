/*
 * A RecyclerView adapter that shows shape effect thumbnails from each ShapeEffectModel's shapeUrl.
 * Every bind resets the image visibility and the grey background, then loads the image with a
 * progress drawable as its placeholder and a placeholder drawable as its error image. Taps go
 * through ItemOpenClickListener, which is given this adapter and the bound position; onShapeClick
 * is kept as a public field.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.ShapeEffectModel
import com.adbanao.R

class ShapeAdapter(
    val shapes: List<ShapeEffectModel>,
    val onShapeClick: (ShapeEffectModel) -> Unit
) : RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder>() {

    class ShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shapeImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val background: RelativeLayout = itemView.findViewById(com.alvovan.adbanao.R.id.relativeBackground)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_effect, parent, false)
        return ShapeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
        // This is set on each bind, so a recycled holder always shows its image whatever state it
        // had before.
        holder.shapeImage.visibility = View.VISIBLE
        val imageUrl = shapes[position].shapeUrl
        // The background is also reset on each bind, so a reused row does not keep a background
        // set elsewhere.
        holder.background.setBackground(ContextCompat.getDrawable(holder.shapeImage.context, R.drawable.fix_grey_background))
        app.glide.ImageLoader.with(holder.shapeImage.context)
            .load(imageUrl)
            .placeholder(R.drawable.progress_amimation)
            .error(R.drawable.placeholder)
            .into(holder.shapeImage)

        // The position is captured when the row is bound, so a list that changes without rebinding
        // leaves the listener pointing at the old index.
        holder.itemView.setOnClickListener(ItemOpenClickListener(this, position))
    }

    /**
     * The count comes directly from shapes, so changes to that list must be followed by a notify
     * call.
     */
    override fun getItemCount(): Int = shapes.size
}
