/*
 * Shows message templates as caption rows, each with the caption text, a more button and a copy
 * icon. A caption over a fixed length is shortened in the row, and the more button is given a
 * CaptionDialogClickListener that holds the whole template. The copy icon hands the template to
 * languageSelect.
 */
package app.ui.adapter

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.MessageTemplate
import com.adbanao.R

class CaptionAdapter (@JvmField val list: List<MessageTemplate>,@JvmField val languageSelect: ((MessageTemplate)->Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    @JvmField var selectedPosition = 0;

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.caption_recycler_item, parent, false)
        return CaptionHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The cast holds because onCreateViewHolder only creates CaptionHolder instances.
        val captionHolder = holder as CaptionAdapter.CaptionHolder
        super.onViewRecycled(captionHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CaptionHolder).apply {
            val messageTemplate = list[position]
            val caption = messageTemplate.text

            if (caption != null && caption.isNotEmpty()) {
                captionText.visibility = View.VISIBLE
                // long captions are cut and completed through the more button
                if (caption.length > 130) {
                    // A 200-character caption shows characters 0 to 129 followed by " ..." and
                    // makes the more button appear. A caption of exactly 130 characters is shown
                    // in full with the button hidden.
                    val shortCaption = caption.substring(0, 130) + " ..."
                    captionText.text = shortCaption
                    moreButton.visibility = View.VISIBLE
                } else {
                    captionText.text = caption
                    moreButton.visibility = View.GONE
                }
                Linkify.addLinks(captionText, Linkify.ALL); //makes urls, mails, phone numbers and addresses clickable
            } else {
                // A null or empty caption hides both the text and the more button, although the
                // button still gets its listener below.
                moreButton.visibility = View.GONE
                captionText.visibility = View.GONE
            }

            // The listener is set even when the button is hidden, and it receives the full
            // template rather than the shortened text.
            moreButton.setOnClickListener(CaptionDialogClickListener(holder,messageTemplate))

            copyIcon.setOnClickListener {
                languageSelect(messageTemplate)
            }
        }
    }

    class CaptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val captionText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtCaption)
        val moreButton = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.moreButtonView)
        val copyIcon = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imgCopy)
    }
}
