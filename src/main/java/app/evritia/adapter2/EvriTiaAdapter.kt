/*
 * Shows NeevEvriTia cards with a rounded preview image, the price, a struck-through maximum retail
 * price and a percent-off badge. source and compact pick one of three row layouts when holders are
 * created, and compact also fixes the image height on bind. Row clicks go to
 * ItemCallbackClickListener with the position. loadNextPage increments page and passes the new
 * number to onLoadMore.
 */
package app.evritia.adapter2

import kotlin.math.roundToInt

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.adbanao.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class EvriTiaAdapter(
    val cards: ArrayList<NeevEvriTia>,
    var compact: Boolean,
    var source: String,
    val onCardClick: (NeevEvriTia) -> Unit,
    val onLoadMore: (Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 1, so the first loadNextPage call requests page 2.
     */
    var page = 1

    override fun getItemCount(): Int {
        return cards.size
    }

    fun loadNextPage() {
        page++
        onLoadMore.invoke(page)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Source "list" uses the vertical card whatever compact is; otherwise compact picks the
        // micro horizontal layout and false picks the full horizontal one. Holders that already
        // exist keep their layout if these flags change.
        val view = if (source == "list") {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_new_digi_card, parent, false)
        } else {
            if (compact) {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_micro_digi_card_horizontal, parent, false)
            } else {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_new_digi_card_horizontal, parent, false)
            }
        }
        return EvriTiaViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as EvriTiaViewHolder
        val card = cards[position]

        if (compact) {
            val params = cardHolder.image.layoutParams
            // Compact rows get a fixed height of 340 raw pixels, not dp.
            params.height = 340
            cardHolder.image.layoutParams = params
        }


        // Load image
        app.glide.ImageLoader.with(cardHolder.image.context)
            .load(card.templatePreview)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(cardHolder.image.context.resources.getDimension(
                        R.dimen.six_sp
                    )
                        .toInt())
                )
            )
            .into(cardHolder.image)


        // Price
        cardHolder.priceText.text = "₹ ${card.price}"
        // A null maximum retail price gives an empty label, but the strike-through flag is still
        // added.
        cardHolder.actualPriceText.text = card.maximumRetailPrice?.let { "₹ $it" } ?: ""
        cardHolder.actualPriceText.paintFlags =
            cardHolder.actualPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG


        try {
            cardHolder.actualPriceText.visibility = View.VISIBLE
            cardHolder.discountText.visibility = View.VISIBLE
            // Example: MRP 500 and price 400 give (100 * 100) / 500 = 20, shown as "20% OFF". A
            // null price or MRP throws at !!, and the catch then hides only the badge, leaving the
            // MRP label visible.
            val discount = (card.maximumRetailPrice!! - card.price!!) * 100 / card.maximumRetailPrice!!
            // A zero or negative discount hides both the badge and the struck MRP label.
            if (discount > 0) {
                cardHolder.discountText.text =
                    "${discount.roundToInt()}% OFF"
            } else {
                cardHolder.discountText.visibility = View.GONE
                cardHolder.actualPriceText.visibility = View.GONE
            }
        } catch (e: Exception) {
            cardHolder.discountText.visibility = View.GONE
        }

        cardHolder.itemView.setOnClickListener(
            ItemCallbackClickListener(
                this,
                position
            )
        )
    }

    class EvriTiaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val priceText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.priceTextView)
        val actualPriceText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.actualPriceTextView)
        val discountText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.discountTextView)

        init {
            val layout = itemView.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linearHorizontalMain)
        }

    }
}
