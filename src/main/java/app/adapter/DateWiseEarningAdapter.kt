/*
 * Shows one row per DateWiseEarning with its date and amount. onCreateViewHolder inflates the row,
 * and its holder looks up both text views once; onBindViewHolder then fills them from the entry at
 * the position, so the adapter keeps no state beyond its list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.content_creator.model.DateWiseEarning
import com.adbanao.R

class DateWiseEarningAdapter(
    val earnings: List<DateWiseEarning>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return earnings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this holder type, whatever the
        // view type.
        val viewHolder = holder as DateWiseEarningViewHolder
        val earning = earnings[position]

        // The stored date string is parsed by FileDownloader.parseDate and then formatted for
        // display by formatDisplayDate.
        viewHolder.dateText.text = FileDownloader.formatDisplayDate(FileDownloader.parseDate(earning.date))
        viewHolder.amountText.text = "\u20b9 " + FileDownloader.formatIndianCurrency(earning.totalEarning)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DateWiseEarningViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_date_wise_earning, parent, false)
        )
    }

    class DateWiseEarningViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.dateTextView)
        val amountText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.amountTextView)
    }
}
