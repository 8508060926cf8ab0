/*
 * Lists sample gradients behind a leading custom-color tile. Adapter position 0 is the tile, and
 * position n shows gradients[n-1], so there is one more row than gradients. Each gradient's color
 * strings are parsed and painted as a diagonal linear gradient on the sample view. Tile taps go to
 * ClearClickListener, and sample taps go to GradientSampleClickListener with the adapter position,
 * not the list index.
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

class GradientAdapter(
    val gradients: List<SampleGradient>,
    val onGradientClick: (gradient: SampleGradient) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ViewHolder
    class GradientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val backgroundColorView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.backgroundColor)
        val sampleView: View = itemView.findViewById(com.alvovan.adbanao.R.id.sampleView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GradientViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_sample_gradient, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GradientViewHolder
        // Position 0 shows the custom-color icon and hides the sample.
        if (position==0){
            viewHolder.backgroundColorView.setImageResource(R.drawable.ic_select_custom_color_rect)
            viewHolder.sampleView.visibility=View.GONE
            viewHolder.backgroundColorView.setOnClickListener(ClearClickListener(this))
        }else{
            // Undoes what a holder recycled from position 0 carries over: the hidden sample, the
            // icon and the tile click listener.
            viewHolder.sampleView.visibility=View.VISIBLE
            viewHolder.backgroundColorView.visibility=View.VISIBLE
            viewHolder.backgroundColorView.setImageDrawable(null)
            viewHolder.backgroundColorView.setOnClickListener(null)
            val colors = mutableListOf<Int>()
            // Color.parseColor throws IllegalArgumentException on a string it cannot read. A null
            // colorsList leaves colors empty.
            gradients[position.minus(1)].colorsList?.forEach {
                colors.add(Color.parseColor(it))
            }

            // With fewer than two colors no shader is built, and the sample's background is left
            // as it was.
            if (colors.size >= 2) {
                val shape = ShapeDrawable(RectShape())

                // The gradient runs from (0,0) to (thirty_dp, thirty_dp) with evenly spaced
                // colors, because positions are null. CLAMP repeats the end colors beyond that
                // square, so two colors go from the first at the top-left to the second at the
                // 30dp corner.
                shape.paint.shader = LinearGradient(
                    0f,
                    0f,
                    viewHolder.itemView.resources.getDimension(R.dimen.thirty_dp),
                    viewHolder.itemView.resources.getDimension(R.dimen.thirty_dp),
                    colors.toIntArray(),
                    null,
                    Shader.TileMode.CLAMP
                )
                viewHolder.sampleView.background = shape
            }

            viewHolder.sampleView.setOnClickListener(GradientSampleClickListener(this, position))
        }
    }

    /**
     * The extra row is the tile, so an empty gradient list still shows one row.
     */
    override fun getItemCount(): Int = gradients.size+1
}
