/*
 * Renders calendar entries as day, suffix and month cells and keeps one cell highlighted.
 * onBindViewHolder fills the text from each entry's date through FileDownloader's helpers. It then
 * paints the row with one of two colour schemes, chosen by whether its position equals
 * selectedPosition. A tap on an unselected row moves selectedPosition, rebinds the old and new
 * rows so both repaint, and reports the tapped position and entry through onCalendarClick.
 */
package app.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.HomeCalendarModel
import com.adbanao.R
import java.text.SimpleDateFormat

class CalendarAdapter(
    var context: Context,
    @JvmField var homeCalendarList: List<HomeCalendarModel>,
    @JvmField val onCalendarClick: (Int, HomeCalendarModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row, starting at 0 so the first entry is highlighted until a tap or
     * the owner changes it. It is only compared with positions, so a value outside the list
     * highlights no row.
     */
    @JvmField var selectedPosition: Int = 0

    class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dayText: TextView = itemView.findViewById(R.id.txtDayOfMonth)
        var monthText: TextView = itemView.findViewById(R.id.txtMonth)
        var extensionText: TextView = itemView.findViewById(R.id.txtExtension)
        var mainLayout: RelativeLayout = itemView.findViewById(R.id.rl_main_home_calendar)
        var colorLayout: RelativeLayout = itemView.findViewById(R.id.rlColor)
        var colorDotLayout: RelativeLayout = itemView.findViewById(R.id.rlColorDot)
    }

    override fun getItemCount(): Int = homeCalendarList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_calender, parent, false)
        return CalendarViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Keeps RecyclerView from returning this holder to its pool for reuse at other positions.
        holder.setIsRecyclable(false)
        holder as CalendarViewHolder
        val calendarData = homeCalendarList[position]
        // An entry with a null or empty date, or one parseDate returns null for, keeps the text
        // the cell already has; the colours below are still applied.
        if (calendarData.date.isNullOrEmpty().not()) {
            val date = FileDownloader.parseDate(calendarData.date)
            if (date != null) {
                holder.dayText.text = FileDownloader.formatDay(date)
                // The suffix comes from the day text just written, so formatDay must yield digits
                // only: a day text of "21" passes 21 to getDaySuffix, and non-numeric text makes
                // toInt throw NumberFormatException.
                holder.extensionText.text = FileDownloader.getDaySuffix(holder.dayText.text.toString().toInt())
                // "MMM" gives the month abbreviation in the default locale, prefixed with one
                // space.
                holder.monthText.text =
                    " ${SimpleDateFormat("MMM").format(date)}"
            }
        }
        // The listener keeps the position from this bind, and tapping the selected row does
        // nothing. selectedPosition changes before both notifyItemChanged calls so the rebinds see
        // the new value: with row 0 selected, tapping row 3 sets it to 3, repaints rows 3 and 0,
        // then calls onCalendarClick with 3 and entry 3.
        holder.itemView.setOnClickListener {
            if (selectedPosition != position) {
                val old = selectedPosition
                selectedPosition = position
                notifyItemChanged(selectedPosition)
                notifyItemChanged(old)
                onCalendarClick.invoke(position, homeCalendarList[position])
            }
        }
        if (position == selectedPosition) {
            holder.mainLayout.isClickable = false
            holder.mainLayout.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(holder.itemView.context, R.color.colorAccent)
            )
            holder.colorLayout.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.actual_black
                )
            )
            holder.colorDotLayout.apply {
                background = ContextCompat.getDrawable(this@CalendarAdapter.context, R.drawable.dark_grey_rounded)
            }
            holder.dayText.apply {
                setTextColor(ContextCompat.getColor(this@CalendarAdapter.context, R.color.white1))
            }
            holder.dayText.setTextColor(ContextCompat.getColor(holder.dayText.context, R.color.actual_black))
            holder.monthText.setTextColor(ContextCompat.getColor(holder.monthText.context, R.color.actual_black))
            holder.extensionText.setTextColor(ContextCompat.getColor(holder.extensionText.context, R.color.dark_grey))
        } else {
            holder.mainLayout.isClickable = false
            holder.mainLayout.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.secondary_light_color
                )
            )
            holder.colorLayout.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.dark_gray_color
                )
            )
            holder.colorDotLayout.apply {
                background = ContextCompat.getDrawable(this@CalendarAdapter.context, R.drawable.button_background)
            }
            holder.dayText.setTextColor(ContextCompat.getColor(holder.dayText.context, R.color.white1))
            holder.monthText.setTextColor(ContextCompat.getColor(holder.monthText.context, R.color.selected_menu_color))
            holder.extensionText.setTextColor(ContextCompat.getColor(holder.extensionText.context, R.color.selected_menu_color))
        }
    }
}
