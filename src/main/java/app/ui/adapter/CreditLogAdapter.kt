/*
 * Lists template-use log entries, each with its sample image loaded by Glide, its action text and
 * its creation date passed through FileDownloader's parse and display helpers; tapping a row hands
 * that log entry to callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.TemplateUseLog
import com.adbanao.R
import com.bumptech.glide.Glide

class CreditLogAdapter(
    val list: List<TemplateUseLog>,
    val callback: (TemplateUseLog) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class CreditLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val actionText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.actionTextView)
        val dateText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.dateTextView)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        CreditLogViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_user_credit_log, parent, false))

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as CreditLogViewHolder
        val log = list[position]
        Glide.with(holder.imageView.context)
            .load(log.getSampleImage())
            .into(holder.imageView)
        holder.actionText.text = log.getAction()
        // The raw createdAt string goes through parseDate and then formatDisplayDate, so what
        // shows for a value that cannot be parsed depends on those two helpers.
        holder.dateText.text = FileDownloader.formatDisplayDate(FileDownloader.parseDate(log.getCreatedAt()))
        // The position is fixed at bind time, so the entry passed is whatever sits at that index
        // of list when the row is tapped.
        holder.itemView.setOnClickListener {
            callback.invoke(list[position])
        }
    }
}
