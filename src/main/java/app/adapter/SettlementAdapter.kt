/*
 * Lists settlement entries, each either a credit for a template or a payment by admin.
 * onBindViewHolder picks the kind by whether templateId is set and fills image, title, amount,
 * mode and amount colour. The date line is filled the same way for both kinds. Both branches set
 * every one of these views, because a recycled row must not keep values from the other kind.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.util2.AppUtils
import com.alvovan.adbanao.content_creator.model.Settlement
import com.adbanao.R
import com.bumptech.glide.Glide

class SettlementAdapter(
    val settlements: List<Settlement>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return settlements.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SettlementViewHolder
        val settlement = settlements[position]

        // Example: a set templateId gives the sample image, template name, creditAmount in green
        // and "Credited"; a null templateId gives the settlement_given drawable, paidByAdmin in
        // red and the entry's paymentMode.
        if (settlement.templateId != null) {
            Glide.with(viewHolder.posterImage.context)
                .load(settlement.sampleImage)
                .placeholder(R.drawable.placeholder)
                .into(viewHolder.posterImage)

            viewHolder.titleText.text = settlement.templateName
            viewHolder.amountText.text = "\u20b9 " + FileDownloader.formatIndianCurrency(settlement.creditAmount)
            viewHolder.paymentModeText.text = "Credited"
            AppUtils.setTextColorRes(viewHolder.amountText, R.color.green)
        } else {
            // Clearing first cancels any Glide load still tied to this view from a credit row, so
            // that load cannot replace the drawable set on the next line.
            Glide.with(viewHolder.posterImage.context).clear(viewHolder.posterImage)
            viewHolder.posterImage.setImageResource(R.drawable.settlement_given)
            viewHolder.titleText.text = "Payed by admin"
            viewHolder.amountText.text = "\u20b9 " + FileDownloader.formatIndianCurrency(settlement.paidByAdmin)
            viewHolder.paymentModeText.text = settlement.paymentMode
            AppUtils.setTextColorRes(viewHolder.amountText, R.color.red)
        }

        // createdAt is parsed and formatted by the FileDownloader pair for either kind of entry.
        viewHolder.dateText.text = FileDownloader.formatDisplayDate(FileDownloader.parseDate(settlement.createdAt))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SettlementViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_settlement, parent, false)
        )
    }

    /**
     * Finds the image and four text views once per inflated row.
     */
    class SettlementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView)
        val titleText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.titleTextView)
        val dateText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.dateTextView)
        val amountText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.amountTextView)
        val paymentModeText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.paymentMode)
    }
}
