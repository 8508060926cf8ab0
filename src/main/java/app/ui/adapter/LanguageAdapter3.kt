/*
 * Shows a list of strings as chips in a RecyclerView and marks the row whose index equals
 * selectedPosition. Each bind gives the row a LanguageClickListener built from the adapter and the
 * row's position. It then picks the icon from the string, or a done icon for the selected row, and
 * sets backgrounds and label colour to match. The view holder caches the row's views once, when it
 * is created.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.adbanao.R

/**
 * selectedPosition is read on every bind, so a new value shows only on rows that are bound after
 * it changes.
 */
class LanguageAdapter3(val items: List<String>, var selectedPosition: Int, val itemClickCallback: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_langauge_prefer, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // The listener keeps the position from bind time, so it stays tied to this row only until
        // the row is bound again.
        viewHolder.container.setOnClickListener(LanguageClickListener(this, position))
        setTypeIcon(items[position], viewHolder)
        viewHolder.label.setTextColor(
            ContextCompat.getColor(
                viewHolder.label.context,
                if (selectedPosition == position) R.color.colorPrimary else R.color.white1
            )
        )

        if (selectedPosition == position) {
            viewHolder.icon.setBackgroundResource(R.drawable.light_yellow_circle)
            viewHolder.chip.setBackgroundResource(R.drawable.fill_chip)
            viewHolder.label.setTextColor(ContextCompat.getColor(viewHolder.label.context, R.color.actual_black))
            viewHolder.icon.setImageResource(R.drawable.yellow_done)

        } else {
            // Rows are recycled, so a row that last showed the done icon gets its type icon back
            // here.
            setTypeIcon(items[position], viewHolder)
            viewHolder.icon.setBackgroundResource(R.drawable.gray_circle)
            viewHolder.chip.setBackgroundResource(R.drawable.gray_outline_border)
            viewHolder.label.setTextColor(ContextCompat.getColor(viewHolder.label.context, R.color.gray_edittext_background))


        }

        viewHolder.label.text = items[position]
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.mainChip)
        val icon: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val label: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.languageNameTextView)
        /**
         * Both container and chip look up mainChip, so they are the same view.
         */
        val chip: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.mainChip)
    }


    /**
     * Only the five exact strings listed set an icon, and case must match: "Wifi" sets the wifi
     * icon, "wifi" sets none. Any other string leaves the icon the row had before.
     */
    fun setTypeIcon(type: String, holder: ViewHolder) {
        when (type) {
            "UPI" -> holder.icon.setImageResource(R.drawable.ic_upi_svg)
            "URL" -> holder.icon.setImageResource(R.drawable.ic_url_svg)
            "Wifi" -> holder.icon.setImageResource(R.drawable.baseline_wifi_24)
            "Email" -> holder.icon.setImageResource(R.drawable.ic_email_svg)
            "WhatsApp" -> holder.icon.setImageResource(R.drawable.ic_whatsapp_svg)
        }
    }
}
