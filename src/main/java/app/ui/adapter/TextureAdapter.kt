/*
 * Shows texture images from a list of Texture items, one ImageView per row, each loaded with Glide
 * from the item's texture value. Each image gets an AdapterItemClickListener given this adapter
 * and the row position. clickCallback is exposed as a public field alongside the list.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.Texture
import com.adbanao.R
import com.bumptech.glide.Glide

class TextureAdapter (@JvmField val list: List<Texture>,
                      @JvmField val clickCallback: ((Texture) -> Unit)
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TextureHolder).apply {
            // Glide cancels any earlier load into a reused view when a new one starts, so a
            // recycled row ends up showing the texture for its current position.
            Glide.with(backgroundView.context)
                .load(list[position].texture)
                .into(backgroundView)
            backgroundView.setOnClickListener(AdapterItemClickListener(this@TextureAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TextureHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.adapter_sample_gradient,
                    parent,
                    false
                )
        )
    }

    class TextureHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val backgroundView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.backgroundColor)
    }
}
