/*
 * Renders trend entries as calendar-style tiles. For each row the trend's date string goes through
 * FileDownloader.parseDate. When that yields a date, the tile shows the day of month from
 * FileDownloader.formatDay, the short weekday, the full month name and the trend names.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.content_creator.model.Trends
import com.adbanao.R
import java.text.SimpleDateFormat

class TrendsAdapter(val list: List<Trends>) :
    RecyclerView.Adapter<TrendsAdapter.TrendsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendsViewHolder {
        return TrendsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_trends, parent, false)
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: TrendsViewHolder, position: Int) {
        val trend = list[position]
        val date = FileDownloader.parseDate(trend.date)
        if (date != null) {
            holder.dayOfMonthText.text = FileDownloader.formatDay(date)
            // With the default locale, "EEE" gives an abbreviated weekday such as "Mon" and "MMMM"
            // gives a full month name such as "January".
            holder.dayOfWeekText.text = SimpleDateFormat("EEE").format(date)
            holder.monthText.text = SimpleDateFormat("MMMM").format(date)
            // Comma-separated names are stacked one per line, so "Holi,Diwali" becomes two lines;
            // a null trendsName sets null text.
            holder.eventsNameText.text = trend.trendsName?.replace(",", "\n")
        }
    }

    class TrendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dayOfMonthText: TextView = itemView.findViewById(R.id.tv_dateOfMonth)
        var dayOfWeekText: TextView = itemView.findViewById(R.id.tv_dayOfWeek)
        var monthText: TextView = itemView.findViewById(R.id.tv_month)
        var eventsNameText: TextView = itemView.findViewById(R.id.tv_eventsName)

        init {
            itemView.findViewById<RelativeLayout>(R.id.colorView)
        }
    }
}
