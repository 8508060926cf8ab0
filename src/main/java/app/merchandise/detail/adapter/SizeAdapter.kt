/*
 * Shows size labels as text chips in a RecyclerView. The chip at selectedPosition gets a yellow
 * background and every other chip gets a black border. Each chip's click goes to an
 * ItemClickListener holding this adapter and the row index. The itemSelectedSize callback is
 * stored but not called in this class.
 */
package app.merchandise.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R

class SizeAdapter(shopList: List<String>, val itemSelectedSize: (position: String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var sizes : List<String> = shopList
    /**
     * -1 matches no row, so no chip is highlighted at first.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return sizes.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val vh: SizeViewHolder = viewHolder as SizeViewHolder

        vh.sizeText.text = sizes[position]

        // Both branches set a background because holders are recycled. Without the else, a reused
        // chip would keep a stale highlight.
        if (selectedPosition == position) vh.sizeText.setBackgroundResource(R.drawable.yellow_full_rounded_corner)
        else vh.sizeText.setBackgroundResource(R.drawable.black_round_border);

        vh.sizeText.setOnClickListener(ItemClickListener(this, position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_merchandise_sizes, viewGroup, false)
        return SizeViewHolder(layoutView)
    }

    inner class SizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sizeText : TextView = itemView.findViewById(R.id.txtSize)
    }
}
