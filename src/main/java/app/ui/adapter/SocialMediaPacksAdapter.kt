/*
 * Shows social media pack icons in a list and reports taps by adapter position through
 * onItemClick. Each row loads its pack_url image with Glide. The placeholder drawable shows while
 * loading and again if the load fails, so a row is never blank.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SocialMediaPacks
import com.adbanao.R
import com.bumptech.glide.Glide

class SocialMediaPacksAdapter(
    private val dataList: List<SocialMediaPacks>,
    @JvmField val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SocialMediaPackHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_social_media_packs,
                parent,
                false
            )
        )
    }

    /**
     * The item is read by position from the list given at construction. Later changes to that list
     * only show after the adapter is notified.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SocialMediaPackHolder).itemView.let {
            Glide.with(it.context)
                .load(dataList[position].pack_url)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(viewHolder.iconImage)
        }
        // The listener is set again on each bind so a recycled holder reports its current
        // position, not the one from its earlier bind.
        viewHolder.itemView.setOnClickListener {
            onItemClick(position)
        }
    }

    class SocialMediaPackHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val rootView = itemView.rootView
        val iconImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageViewSocialMediaIcons)


    }
}
