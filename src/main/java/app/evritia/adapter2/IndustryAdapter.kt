/*
 * Binds CardItem industries into horizontal rows, each with a circle-cropped icon loaded from
 * imageUrl and a name label. A row tap hands the adapter and the row index to
 * ItemPartyClickListener. onSelectIndustry is a public property, so such a handler can reach it
 * through the adapter.
 */
package app.evritia.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import data.industry.model.CardItem
import com.adbanao.R
import com.bumptech.glide.request.RequestOptions

class IndustryAdapter(
    val industries: ArrayList<CardItem>,
    val onSelectIndustry: (CardItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return industries.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IndustryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.whatsapp_sticker_horizontal_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val industryViewHolder = holder as IndustryViewHolder
        val industry = industries[position]
        app.glide.ImageLoader.with(industryViewHolder.icon.context)
            .load(industry.imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(industryViewHolder.icon)

        // The name gets a leading space, the same label format CategoryTypeAdapter uses.
        industryViewHolder.nameText.text = " ${industry.name}"
        industryViewHolder.itemView.setOnClickListener(ItemPartyClickListener(this, position))
    }

    /**
     * Caches the icon and label views, found once when the holder is created, so a bind does not
     * call findViewById again.
     */
    class IndustryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val nameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.categoryNameTextview)
    }
}
