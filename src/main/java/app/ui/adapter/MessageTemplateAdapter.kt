/*
 * Adapter that lists message templates as text with copy, share, edit and delete icons, forwarding
 * every tap to a MessageTemplateListener along with the tapped template. The showActions flag is
 * fixed for each adapter and decides whether the edit and delete icons appear.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.MessageTemplate
import com.adbanao.R
import kotlinx.android.synthetic.main.adapter_message_template.view.*

class MessageTemplateAdapter(
    val templates: List<MessageTemplate>,
    private val showActions: Boolean,
    val listener: MessageTemplateListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = templates.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        MessageTemplateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_message_template, parent, false)
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The listeners capture the item itself rather than the position, so a tap reports the
        // template that was bound to that row.
        val item = templates[position]
        (holder as MessageTemplateViewHolder).apply {
            textView.text = item.text
            // Nothing resets visibility when showActions is true. Because the flag never changes
            // for an adapter, no recycled row was ever hidden, and the layout's own visibility
            // applies.
            if (!showActions){
                // The hidden icons still get listeners below, but GONE views cannot be tapped.
                editButton.visibility = View.GONE
                deleteButton.visibility = View.GONE
            }

            /*Clicks*/
            // The listeners' methods are not named for their icons: onEdit picks the message on
            // the chooser (nothing on My templates), onDelete holds the edit dialog and onCopy the
            // delete alert.
            textView.setOnClickListener { listener.onTemplateClick(item) }
            copyButton.setOnClickListener { listener.onEdit(item) }
            shareButton.setOnClickListener { listener.onShare(item) }
            editButton.setOnClickListener { listener.onDelete(item) }
            deleteButton.setOnClickListener { listener.onCopy(item) }
        }
    }

    private class MessageTemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.textView6
        val copyButton: ImageView = itemView.copyImageButton
        val shareButton: ImageView = itemView.shareImageButton
        val editButton: ImageView = itemView.editImageButton
        val deleteButton: ImageView = itemView.deleteImageButton
    }

    // Each method receives the tapped template. Which view triggers which method is decided in
    // onBindViewHolder.
    interface MessageTemplateListener {
        fun onTemplateClick(item: MessageTemplate)
        fun onCopy(item: MessageTemplate)
        fun onShare(item: MessageTemplate)
        fun onEdit(item: MessageTemplate)
        fun onDelete(item: MessageTemplate)
    }
}
