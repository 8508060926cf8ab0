/*
 * Shows colour swatches: position 0 is a fixed custom-colour entry and every later position draws
 * the gradient of list[position - 1]. Each gradient swatch is a ShapeDrawable whose paint carries
 * a diagonal LinearGradient built from the entry's colour strings. Clicks go to ResetClickListener
 * for the custom entry, or to PreviousItemClickListener with the adapter position for the others.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SampleGradient
import com.adbanao.R

class GradientColorAdapter(val list: List<SampleGradient>, val clickCallback: (SampleGradient?) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.backgroundColor)
    }

    // One extra item at position 0 for the custom colour entry
    override fun getItemCount(): Int = list.size + 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        ColorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_background_color, parent, false))

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as ColorViewHolder
        if (position == 0) {
            holder.colorView.setImageResource(R.drawable.ic_select_custom_color_rect)
            // The custom entry reports null, never an element of the list.
            holder.colorView.setOnClickListener(ResetClickListener(this))
        } else {
            // Positions are shifted by one for the custom entry: with three gradients there are
            // four items, and position 2 draws list[1]. Color.parseColor throws
            // IllegalArgumentException for a string it cannot read.
            val colorStringList = list[position - 1].colorsList
            val colorList = ArrayList<Int>()
            colorStringList?.forEach {
                colorList.add(Color.parseColor(it))
            }
            // A gradient needs at least two colours
            if (colorList.size == 0) {
                colorList.add(Color.WHITE)
            }
            // A single colour is paired with white, so ["#FF0000"] fades from red to white, and a
            // null or empty list becomes two whites.
            if (colorList.size == 1) {
                colorList.add(Color.WHITE)
            }
            val shapeDrawable = ShapeDrawable(RectShape())
            // The gradient runs from the top-left corner to (d, d), d being the eight_two_dp
            // dimension in pixels; null positions spread the colours evenly, and CLAMP repeats the
            // end colours beyond that square.
            val shader = LinearGradient(0f, 0f, holder.itemView.resources.getDimension(R.dimen.eight_two_dp), holder.itemView.resources.getDimension(R.dimen.eight_two_dp), colorList.toIntArray(), null, Shader.TileMode.CLAMP)
            shapeDrawable.paint.shader = shader
            // Clears the custom-colour icon in case this holder last showed position 0.
            holder.colorView.setImageResource(0)
            holder.colorView.setBackgroundDrawable(shapeDrawable)
            holder.colorView.setOnClickListener(PreviousItemClickListener(this, position))
        }
    }
}
