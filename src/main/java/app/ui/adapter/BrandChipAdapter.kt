/*
 * Shows a list of brands as chips, each with a circle-cropped logo and the brand name.
 * onCreateViewHolder inflates the chip layout into a BrandChipViewHolder, which looks up the logo
 * and name views once per row. onBindViewHolder fills those views from the brand at that position.
 * Taps go to an ItemSelectionClickListener built from this adapter and the bound position, and the
 * file-private loadUrl extension makes the image request.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.Brands
import com.adbanao.R
import app.glide.ImageLoader

class BrandChipAdapter(
    @JvmField val brands: List<Brands>,
    @JvmField val onItemClick: (Brands) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, the first brand; nothing in this file changes it, so any update has to come
     * through the public field.
     */
    @JvmField var selectedPosition: Int = 0

    /* ---------------- VIEW HOLDER ---------------- */

    class BrandChipViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val logoView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.iv_category_social)
        val nameView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.tv_categorySocialName)

        init {
            val containerView: RelativeLayout =
                itemView.findViewById(com.alvovan.adbanao.R.id.rl_main_categorySocial)
        }
    }

    /* ---------------- ADAPTER OVERRIDES ---------------- */

    override fun getItemCount(): Int = brands.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BrandChipViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_brand_chip, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as BrandChipViewHolder) {
            val brand = brands[position]
            logoView.loadUrl(brand.logo)

            nameView.text = brand.brandName

            // The position is captured when the row is bound, so a new listener is attached on
            // every rebind to match the brand now shown.
            itemView.setOnClickListener(ItemSelectionClickListener(this@BrandChipAdapter, position))
        }
    }
}

/**
 * Private to this file, so it does not clash with the loadUrl of the same name in
 * VideoLayoutAdapter.kt; a null url is passed to load as it is.
 */
private fun ImageView.loadUrl(url: String?) {
    ImageLoader.with(context)
        .load(url)
        .circleCrop()
        .into(this)
}
