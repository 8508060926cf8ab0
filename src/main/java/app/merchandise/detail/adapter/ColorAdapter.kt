/*
 * Shows color strings as swatches in a RecyclerView and highlights the row at selectedPosition.
 * Each row that parses gets a SelectItemClickListener holding this adapter and the row index. The
 * itemSelecteColor callback is stored but not called in this class.
 */
package app.merchandise.detail.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R

class ColorAdapter(cList: List<String>, val itemSelecteColor: (color: String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var colors : List<String> = cList
    /**
     * -1 matches no row, so nothing is highlighted until a selection is made.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val vh: ColorViewHolder = viewHolder as ColorViewHolder
        // Color.parseColor throws on strings it cannot parse, even after trimming. The catch then
        // clears the rest of the bind, so that row gets no swatch, no highlight and no click listener.
        try {
            // Trimming lets a value such as " #FF0000 " parse. parseColor accepts #RRGGBB,
            // #AARRGGBB and a set of color names.
            vh.colorImage.setBackgroundColor(Color.parseColor(colors[position].trim()))

            // Both branches set the container background because row views are recycled. Without
            // the else, a row would keep the highlight from its previous binding.
            if (selectedPosition == position) vh.colorContainer.setBackgroundResource(R.drawable.yellow_full_rounded_corner)
            else vh.colorContainer.setBackgroundDrawable(null)

            vh.colorContainer.setOnClickListener(SelectItemClickListener(this, position))
        } catch (ignored: Exception) {
            vh.colorImage.setBackgroundColor(Color.TRANSPARENT)
            vh.colorContainer.setBackgroundDrawable(null)
            vh.colorContainer.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_merchandise_colors, viewGroup, false)
        return ColorViewHolder(layoutView)
    }

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var colorImage : View = itemView.findViewById(R.id.imgColorCodes)
        var colorContainer : RelativeLayout = itemView.findViewById(R.id.rlColor)

    }
}
