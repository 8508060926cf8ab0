/*
 * Shows a list of message template types, each as an image with a name below. A tap reports only
 * the tapped row's adapter position through onItemClick, so the caller maps that index back into
 * its own list.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.MessageTemplateType
import com.adbanao.R
import com.bumptech.glide.Glide

class MessageTypeAdapter(
    private val messageTypes: List<MessageTemplateType>,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return messageTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MessageTypeHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_message_template_type, parent, false)
        )
    }

    /**
     * The click listener is set again on every bind because holders are recycled. Each holder must
     * report the position it was last bound to.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as MessageTypeHolder)
            .itemView.setOnClickListener {
                // The position is captured at bind time, so the index sent is the one from the
                // most recent bind of this holder.
                onItemClick(position)
        }
        val type = messageTypes[position]
        viewHolder.typeName.text =type.name
        // The image loads from type.images into the holder's ImageView, with the request tied to
        // that view's context.
        viewHolder.typeImage.let {
            Glide.with(it.context)
                .load(type.images)
                .into(viewHolder.typeImage)
        }
    }

    class MessageTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val typeImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.image)
        val typeName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.text)

    }

}
