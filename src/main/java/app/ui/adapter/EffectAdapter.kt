/*
 * Shows a grid of effect previews. An entry whose id is -1 is drawn as a delete tile instead of an
 * image. The frame flag picks one layout for every row, and both layouts must contain imageView
 * and deleteImageView because the same holder looks them up. The delete tile's taps go to
 * ActionClickListener with this adapter, and other taps go to EffectItemClickListener with the
 * adapter and the bound position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.Effect
import com.adbanao.R
import app.glide.ImageLoader

class EffectAdapter(
    val effects: List<Effect>,
    val frame: Boolean,
    val onEffectClick: (Effect) -> Unit,
    val onDeleteClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ViewHolder
    class EffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val deleteImageView: ImageView = itemView.findViewById(R.id.deleteImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // frame true inflates adapter_effect, and frame false inflates adapter_frame_grid.
        return if (frame) {
            EffectViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_effect, parent, false)
            )

        } else {
            EffectViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_frame_grid, parent, false)
            )

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EffectViewHolder
        // Resource 0 clears any preview a recycled holder still shows, so the delete tile appears
        // empty apart from its icon.
        if (effects[position].id==-1){
           viewHolder.deleteImageView.visibility = View.VISIBLE
            viewHolder.imageView.setImageResource(0)
            viewHolder.itemView.setOnClickListener(ActionClickListener(this))
        }else{
            // Hides the delete icon that a holder recycled from the -1 row would otherwise keep
            // visible.
            viewHolder.deleteImageView.visibility = View.GONE
            val effect = effects[position]

            // The progress animation shows while the preview loads, and the placeholder drawable
            // replaces it if loading fails.
            ImageLoader.with(viewHolder.imageView.context).load(effect.previewImage)
                .placeholder(R.drawable.progress_amimation).error(
                    R.drawable.placeholder
                ).into(viewHolder.imageView)

            viewHolder.itemView.setOnClickListener(EffectItemClickListener(this, position))

        }

    }

    override fun getItemCount(): Int = effects.size
}
