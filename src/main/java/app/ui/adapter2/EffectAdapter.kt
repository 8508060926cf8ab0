/*
 * Shows effect templates as sample images, with one row at a time drawn with a highlight border.
 * selectedPosition holds the highlighted index. Each bind compares that index with the row's
 * position to choose between the accent_color_border and accent_border backgrounds. Row taps go to
 * a SelectItemClickListener built from this adapter and the bound position.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R

class EffectAdapter(@JvmField val list: List<GetTemplatesModel>, val callback: (GetTemplatesModel?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var selectedPosition = -1

    override fun getItemCount() = list.size

    class EffectViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val backgroundLayout: RelativeLayout = itemView.findViewById(R.id.relativeBackground)
        val useOriginalText: TextView = itemView.findViewById(R.id.textViewUseOriginal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val effectViewHolder = LayoutInflater.from(parent.context).inflate(R.layout.adapter_effect, parent, false)
        return EffectViewHolder(effectViewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val effectViewHolder = holder as EffectViewHolder

        // Views are recycled, so visibility is reset on every bind. useOriginalText stays hidden
        // for every row this adapter binds.
        effectViewHolder.useOriginalText.visibility = View.GONE
        effectViewHolder.imageView.visibility = View.VISIBLE

        // When sample_image is non-null, the loader fills the view. When it is null, the elvis
        // branch runs, clears the view and shows the placeholder drawable instead.
        list[position].sample_image?.let { sampleImage ->
            app.glide.ImageLoader.with(effectViewHolder.imageView.context).load(sampleImage)
                .placeholder(R.drawable.progress_amimation)
                .error(R.drawable.placeholder).into(effectViewHolder.imageView)
        } ?: effectViewHolder.imageView.let {
            // A load still running for the previous row would otherwise land here later.
            app.glide.ImageLoader.with(it.context).clear(it)
            it.setImageResource(R.drawable.placeholder)
        }

        // Both branches set a background, so a recycled view never keeps the border of the row it
        // showed before.
        if (selectedPosition == position) {
            effectViewHolder.backgroundLayout.setBackgroundResource(R.drawable.accent_color_border)
        } else {
            effectViewHolder.backgroundLayout.setBackgroundResource(R.drawable.accent_border)
        }

        // selectedPosition is set before a full refresh, so the rebind draws the new highlight and
        // the previously selected row loses its border.
        holder.itemView.setOnClickListener(SelectItemClickListener(this, position))
    }
}
