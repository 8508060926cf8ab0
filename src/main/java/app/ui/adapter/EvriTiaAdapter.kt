/*
 * Lists EvriTia cards, one row per entry in digiCards. Each row loads the preview image through
 * ImageLoader, showing the placeholder while it loads and if it fails. The row also shows the link
 * and a formatted purchase date. Button presses go to EvriTiaCallback: edit passes the whole card,
 * copy and QR pass only the link, and share goes through an EvriTiaShareListener built from the
 * card and the callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.evritia.model.EvriTiaTemplate
import com.alvovan.adbanao.model.MyEvriTiaListModel
import com.adbanao.R

class EvriTiaAdapter(
    private val digiCards: MutableList<MyEvriTiaListModel>,
    private val callback: EvriTiaCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the owner of the list; the adapter carries out none of these actions itself
     * and only forwards the clicked card's data.
     */
    interface EvriTiaCallback {
        fun onEditClick(evriTia: MyEvriTiaListModel)
        fun onCopyLink(link: String)
        fun onShareClick(link: String, isDefaultBrandingEnabled: Boolean, dTemplate: EvriTiaTemplate)
        fun onOpenLink(link: String)
    }

    class EvriTiaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val previewImage: ImageView = itemView.findViewById(R.id.imageEvriTiaPreview)
        val editButton: ImageView = itemView.findViewById(R.id.editImageButton)
        val copyButton: ImageView = itemView.findViewById(R.id.copyImageButton)
        val linkQrButton: ImageView = itemView.findViewById(R.id.linkQrImageButton)
        val shareButton: ImageView = itemView.findViewById(R.id.shareImageButton)
        val linkText: TextView = itemView.findViewById(R.id.txtEvriTiaLink)
        val purchaseDateText: TextView = itemView.findViewById(R.id.txtEvriTiaPurchaseDate)
    }

    /**
     * digiCards is held by reference, so whoever changes that list must notify the adapter for
     * rows to match it.
     */
    override fun getItemCount(): Int = digiCards.size

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.my_digi_card_listitem, parent, false)
        return EvriTiaViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates EvriTiaViewHolder.
        val viewHolder = holder as EvriTiaViewHolder
        val evriTia = digiCards[position]

        viewHolder.let{
            app.glide.ImageLoader.with(it.itemView.context)
                .load(evriTia.templatePreviewUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into(it.previewImage)
            it.linkText.text = evriTia.link
            // createdAt is parsed and then reformatted by FileDownloader before the fixed
            // "Purchase Date:" prefix is added.
            it.purchaseDateText.text = "Purchase Date: ${FileDownloader.formatDate(FileDownloader.parseDate(evriTia.createdAt))}"
            // Set click listeners for buttons
            it.editButton.setOnClickListener{
                callback.onEditClick(evriTia)
            }
            // Nothing happens when the card has no link.
            it.copyButton.setOnClickListener{
                evriTia.link?.let { link: String ->  callback.onCopyLink(link) }
            }
            it.shareButton.setOnClickListener(EvriTiaShareListener(evriTia, callback))
            // The QR button uses the same null check, so a card without a link ignores it.
            it.linkQrButton.setOnClickListener {
                evriTia.link?.let { link: String -> callback.onOpenLink(link) }
            }
        }
    }
}
