/*
 * Binds brands into cards that show a logo, post and follower counts, a name, and a follow or
 * unfollow button styled by whether the brand is in followedBrands. On each bind, the button and
 * the whole card get listener objects built from this adapter and the row position. The
 * constructor callbacks are kept as fields for those listeners to use. selectedPosition is written
 * while binding, and nothing in this file reads it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.Brands
import com.adbanao.R
import app.glide.ImageLoader

class BrandAdapter(
    @JvmField val list: List<Brands>,
    @JvmField val followedBrands: List<Brands>?,
    @JvmField val itemClickCallback: (Brands) -> Unit,
    @JvmField val onActionButtonClick: (Brands, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at -1, meaning no row. When followedBrands is non-null, each bind of a row whose
     * brand is missing from it overwrites this value. It therefore holds the last such row bound,
     * which follows scroll order, and followed rows never reset it.
     */
    @JvmField var selectedPosition = -1

    class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.img_brand_img)
        val postsCount = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txt_posts)
        val followersCount = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txt_followers)
        val brandNameText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txt_compny_name)
        val followButton: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.btn_action)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BrandViewHolder
        followedBrands?.let {
            if (!it.contains(list[position])) {
                selectedPosition = position
                holder.followButton.context.getString(R.string.follow)
            }
        }

        val brand = list[position]
        // True when this brand is absent from followedBrands. A followed row, or any row when
        // followedBrands is null, is false.
        val follow = followedBrands?.contains(brand) == false

        ImageLoader.with(holder.itemView.context).load(brand.logo).into(holder.logo)

        // Both counts are shown as raw numbers through toString, with no grouping or abbreviation.
        holder.postsCount.text = brand.publishContentCount.toString()
        holder.followersCount.text = brand.followersCount.toString()

        holder.brandNameText.text = brand.brandName

        // Both branches set the text, background, colour and icon, so a recycled view that was
        // showing the other state is fully overwritten.
        holder.followButton.apply {
            if(follow) {
                text = context.getString(R.string.follow)
                setBackgroundResource(R.drawable.follow_item_brand)
                setTextColor(ContextCompat.getColor(context, R.color.actual_black))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus, 0, 0, 0)
            } else {
                text = context.getString(R.string.unfollow)
                setBackgroundResource(R.drawable.unfollow_brand)
                setTextColor(ContextCompat.getColor(context, R.color.light_yellow_two))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unfollow, 0, 0, 0)
            }
        }
        // Listeners are replaced on every bind and take the position as it was at bind time. Rows
        // must be rebound after the list changes for that position to stay matched to its brand.
        holder.followButton.setOnClickListener(BrandSelectListener(this, position))
        holder.itemView.setOnClickListener(ItemInvokeListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is passed so
        // the layout's params resolve against it.
        return BrandViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_recycler_item_brand_card, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
