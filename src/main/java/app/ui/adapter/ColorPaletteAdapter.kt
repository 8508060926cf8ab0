/*
 * Lists the colors of a custom palette, each row showing a tinted swatch, the RGB hex code and the
 * alpha as a percentage. The remove icon gets a RemoveItemClickListener and the whole row a
 * ColorSelectClickListener, each built with this adapter and the bound position.
 * ColorActionListener declares the matching removal and change callbacks.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R

class ColorPaletteAdapter(
    val colorList: List<Int>,
    val callback: ColorActionListener
) : RecyclerView.Adapter<ColorPaletteAdapter.ColorViewHolder>() {

    interface ColorActionListener {
        fun onColorRemoved(position: Int)
        fun onColorChanged(position: Int, colorInt: Int)
    }

    /**
     * colorSwatch is bound to the remove icon; backgroundSwatch is the view that shows the color.
     */
    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorSwatch: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.removeImageView)
        val hexText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.colorCodeTextView)
        val opacityText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.opacityTextView)
        val backgroundSwatch = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.backgroundColor)
        val container: RelativeLayout = itemView.findViewById(com.alvovan.adbanao.R.id.mainView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_custom_gradient,parent,false)
        return ColorViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.colorSwatch.setOnClickListener(RemoveItemClickListener(this,position))
        holder.container.setOnClickListener(ColorSelectClickListener(this,position))

        val colorValue = colorList[position]
        holder.backgroundSwatch.setImageResource(R.drawable.color_rect_drawable)
        holder.backgroundSwatch.setColorFilter(colorValue)

        // ARGB as 8 hex digits: first two are alpha, the rest the color code
        val hexString = Integer.toHexString(colorValue).padStart(8, '0')
        holder.hexText.text = "#${hexString.substring(2)}"

        // Integer division rounds down. For example, alpha 0x80 = 128 gives 128*100/255 = 50, and
        // 0xFF gives 100.
        val alphaPercent = hexString.substring(0, 2).toLong(16) * 100 / 255
        "${alphaPercent}%".also { holder.opacityText.text = it }
    }

    override fun getItemCount(): Int {
        return colorList.size
    }
}
