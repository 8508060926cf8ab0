/*
 * Shows a mixed list of swatches in which each item is either a single color Int or a List<Int> of
 * gradient colors. A solid color is drawn by tinting a rectangle drawable in the image view. A
 * gradient is drawn as a diagonal LinearGradient set as the background of a separate view. Each
 * bind shows one of the two views and hides the other, because holders are reused across both
 * kinds. Clicks go to ColorOrGradientClickListener with the position, or to GradientClickListener
 * with the color list, each built with this adapter.
 */
package app.ui.adapter

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.GradientPickerFragment.ColorPickerListener
import com.adbanao.R

class ColorOrGradientAdapter(
    @JvmField val items: List<Any>,
    @JvmField val listener: ColorPickerListener
): RecyclerView.Adapter<ColorOrGradientAdapter.ColorOrGradientViewHolder>() {

    class ColorOrGradientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swatchView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.backgroundColor)
        val sampleView: View = itemView.findViewById(com.alvovan.adbanao.R.id.sampleView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorOrGradientViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_color_select_option,parent,false)
        return ColorOrGradientViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ColorOrGradientViewHolder, position: Int) {
        // Any item that is not an Int is treated as a gradient list and must pass the cast below.
        if(items[position] is Int){
            val color = items[position] as Int

            holder.sampleView.visibility = View.GONE
            holder.swatchView.visibility = View.VISIBLE
            holder.swatchView.setImageResource(R.drawable.color_rect_drawable)
            holder.swatchView.setColorFilter(color)

            holder.itemView.setOnClickListener(ColorOrGradientClickListener(this, position))

        }else{
            // Unchecked cast: element types are not checked here, only when toIntArray reads each
            // entry.
            val gradientColors = items[position] as List<Int>

            val gradient = ShapeDrawable(RectShape()).apply {
                // The gradient runs from the top-left corner to (thirty_dp, thirty_dp). Null
                // positions space the colors evenly, and CLAMP extends the end colors beyond that
                // square.
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    holder.itemView.resources.getDimension(R.dimen.thirty_dp),
                    holder.itemView.resources.getDimension(R.dimen.thirty_dp),
                    gradientColors.toIntArray(),
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            holder.swatchView.visibility = View.GONE
            holder.sampleView.visibility = View.VISIBLE
            holder.sampleView.background = gradient

            holder.itemView.setOnClickListener(GradientClickListener(this, gradientColors))
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

}
