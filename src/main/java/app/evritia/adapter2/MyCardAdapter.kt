/*
 * Shows the user's NeevMyCard cards with a preview image sized to its aspect ratio, business and
 * industry names, the card link, pricing with a discount, and purchase or expiry state. source
 * picks the vertical or horizontal row layout. Each bind attaches six click listeners built from
 * this adapter and the row position; CardLinkCopyListener also gets the holder and reads cards
 * through the adapter. onCardClick and onCardAction are public properties, so such handlers can
 * reach them through the adapter.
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
import com.alvovan.adbanao.neev.model.NeevMyCard
import com.adbanao.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.time.Instant
import java.time.temporal.ChronoUnit

class MyCardAdapter(
    val cards: ArrayList<NeevMyCard>,
    val source: String,
    val onCardClick: (NeevMyCard) -> Unit,
    val onCardAction: (action: String, card: NeevMyCard) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 1 and is never changed inside this class.
     */
    var pageNumber = 1

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (source == "list") {
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_card, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_my_card_horizontal, parent, false)

        }
        return MyCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as MyCardViewHolder
        val card = cards[position]

        // A null preview becomes an empty string, so the listener always has a non-null URL to
        // fall back on.
        val url = card.templatePreview ?: ""

        // Loads the bitmap at its original size with rounded corners. BitmapLoadListener then
        // resizes the ImageView to the bitmap's aspect ratio once laid out, or reloads the URL
        // plainly if that setup throws.
        app.glide.ImageLoader.with(cardHolder.itemView.context)
            .asBitmap()
            .load(url)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(cardHolder.itemView.context.resources.getDimension(
                        R.dimen.six_sp
                    )
                        .toInt())
                )
            )
            .listener(BitmapLoadListener(cardHolder.image, url))
            .into(cardHolder.image)

        cardHolder.businessNameText.text = card.cardInfo?.name
        // The industry label is hidden when the name is null or empty.
        if (card.industriesData?.industryName.isNullOrEmpty()) {
            cardHolder.industryText.visibility = View.GONE
        } else {
            cardHolder.industryText.visibility = View.VISIBLE
        }
        cardHolder.industryText.text = card.industriesData?.industryName
        cardHolder.layoutLinkText.text = card.cardLink
        cardHolder.priceText.text = "₹ ${card.price}"
        cardHolder.actualPriceText.text = card.maximumRetailPrice?.let { "₹ $it" } ?: ""
        cardHolder.actualPriceText.paintFlags =
            cardHolder.actualPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Purchased cards hide the buy button and the expiry text; unpurchased cards show both and
        // compute the days left.
        if (card.isPurchased) {
            cardHolder.buyNowButton.visibility = View.GONE
            cardHolder.expireText.visibility = View.GONE
        } else {
            cardHolder.buyNowButton.visibility = View.VISIBLE
            cardHolder.expireText.visibility = View.VISIBLE
            // endDate must be an ISO-8601 UTC instant; any other format throws
            // DateTimeParseException here, outside any try.
            val endDate = Instant.parse(card.endDate)
            val currentDate = Instant.now()
            // DAYS.between counts whole 24-hour spans and truncates, so 36 hours left gives 1,
            // while 20 hours gives 0 and shows "Expired".
            val dayCount = ChronoUnit.DAYS.between(currentDate, endDate)
            if (dayCount > 0) {
                cardHolder.expireText.text = "Expires in $dayCount days"
            } else {
                cardHolder.expireText.text = "Expired"
            }
        }

        try {
            cardHolder.discountText.visibility = View.VISIBLE
            // Example: MRP 200 and price 150 give 50 * 100 / 200 = 25, shown as "25%  OFF" with
            // two spaces. A null price or MRP throws at !!, and the catch hides the badge.
            val discount = (card.maximumRetailPrice!! - card.price!!) * 100 / card.maximumRetailPrice!!
            // A non-positive discount hides only the badge here; the struck MRP label stays
            // visible.
            if (discount > 0) {
                cardHolder.discountText.text = "${discount.roundToInt()}%  OFF"
            } else {
                cardHolder.discountText.visibility = View.GONE
            }
        } catch (e: Exception) {
            cardHolder.discountText.visibility = View.GONE
        }

        // The listeners are rebuilt on every bind with the current position, so a recycled holder
        // never keeps an earlier row's index.
        cardHolder.itemView.setOnClickListener(MyCardClickListener(this, position))
        cardHolder.copyButton.setOnClickListener(CardLinkCopyListener(cardHolder, this, position))
        cardHolder.layoutLinkText.setOnClickListener(OpenLinkClickListener(this, position))
        cardHolder.shareButton.setOnClickListener(ShareClickListener(this, position))
        cardHolder.editLayout.setOnClickListener(EditClickListener(this, position))
        cardHolder.buyNowButton.setOnClickListener(BuyClickListener(this, position))
    }

    /**
     * Caches every view the bind touches, so both row layouts must define all twelve ids.
     */
    class MyCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val priceText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.priceTextView)
        val actualPriceText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.actualPriceTextView)
        val discountText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.discountTextView)

        val businessNameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.businessNameTextView)
        val industryText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.industryTextView)
        val layoutLinkText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.layoutLinkTextView)
        val copyButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.copyImageView)

        val shareButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.shareImageView)
        val editLayout: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.editButton)
        val buyNowButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imgBuyNow)
        val expireText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.expireInDay)
    }


}
