/*
 * Shows colour swatches from a list of strings. The entry "custom" draws a custom-colour icon, and
 * every other entry tints a rectangle with that colour. Each row's click goes to an
 * ItemSelectClickListener2 built from this adapter and the row's position.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R

class ColorSelectAdapter(
    @JvmField val colors: List<String>,
    @JvmField val onColorSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_color_select_option, parent, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ColorViewHolder
        val colorHex = colors[position]

        // Other entries must be strings that Color.parseColor accepts, such as "#FF0000", or
        // binding throws IllegalArgumentException; the transparent filter replaces any tint a
        // recycled view kept.
        if (colorHex == "custom") {
            vh.colorView.setImageResource(R.drawable.ic_select_custom_color_rect)
            vh.colorView.setColorFilter(Color.TRANSPARENT)
        } else {
            vh.colorView.setImageResource(R.drawable.color_rect_drawable)
            vh.colorView.setColorFilter(Color.parseColor(colorHex))
        }

        vh.itemView.setOnClickListener(ItemSelectClickListener2(this, position))
    }

    override fun getItemCount(): Int = colors.size

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.backgroundColor)
    }
}
