/*
 * Shows notifications as rows of title, description and time, read by position from the list given
 * at construction. Links in the description are found after the text is set and are drawn in a
 * fixed colour.
 */
package app.ui.adapter

import android.graphics.Color
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.NotificationModel
import com.adbanao.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class NotificationAdapter(private var notifications: ArrayList<NotificationModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_notification, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationViewHolder = holder as NotificationViewHolder
        // Locale.US keeps the parsed and written digits and separators fixed, whatever the device
        // locale is.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val format2 = SimpleDateFormat("dd/MM/yyyy", Locale.US)

        // Parses created_at with the yyyy-MM-dd HH:mm:ss pattern and writes it as dd/MM/yyyy; on a
        // ParseException the stack trace is printed and binding goes on.
        try {
            val date = format.parse(notifications[position].created_at)
            notificationViewHolder.timeView.text = format2.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        notificationViewHolder.titleView.text = notifications[position].title
        notificationViewHolder.descriptionView.text = notifications[position].description
        notificationViewHolder.timeView.text = notifications[position].created_at

        // Linkify works on the text already in the view, so it has to run after the description is
        // assigned; Linkify.ALL marks web URLs, email addresses and phone numbers, among others.
        Linkify.addLinks(notificationViewHolder.descriptionView, Linkify.ALL)
        notificationViewHolder.descriptionView.setLinkTextColor(Color.parseColor("#2f6699"))
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.titleTextView)
        val descriptionView: TextView = itemView.findViewById(R.id.descriptionTextView)
        val timeView: TextView = itemView.findViewById(R.id.tv_notificationTime)

    }

}
