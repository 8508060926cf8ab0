/*
 * Adapter that shows social media icons and highlights the selected ones. Selection is kept as id
 * strings in two lists: selectedList from the caller and pendingSelection, a copy made at
 * construction. A row counts as selected if its id is in either list. Taps install a
 * SelectionToggleListener given the adapter and the row position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SocialMedia
import com.adbanao.R
import kotlinx.android.synthetic.main.adapter_social_media.view.*

class SocialMediaAdapter(
    @JvmField val items: List<SocialMedia>,
    @JvmField val selectedList: ArrayList<String>,
    @JvmField val onItemClick: (ArrayList<String>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A separate list, so changes made here leave the caller's selectedList untouched.
    @JvmField var pendingSelection = ArrayList<String>()

    init {
        // Runs after the property initializer, so pendingSelection already exists to receive the
        // copy.
        pendingSelection.addAll(selectedList)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = SocialMediaViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_social_media, parent, false)
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with(holder as SocialMediaViewHolder) {
            // Ids in selectedList always render as selected.
            if (selectedList.contains(items[position].id.toString())) {
                holder.bind(items[position], true)
            } else {
                // Example: with selectedList [3] and pendingSelection [3, 5], ids 3 and 5 show as
                // selected and id 7 shows plain.
                if (pendingSelection.contains(items[position].id.toString())) {
                    holder.bind(items[position], true)
                } else {
                    holder.bind(items[position], false)
                }
            }
            rootView.setOnClickListener(SelectionToggleListener(this@SocialMediaAdapter, position))
        }

    }

    private class SocialMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val layout: RelativeLayout = itemView.relative_social_media
        val iconView: ImageView = itemView.image_social_media
        val rootView = itemView.rootView

        /**
         * Both branches set the tint and the background, so a recycled row never keeps the look of
         * its previous item.
         */
        fun bind(socialMediaIcon: SocialMedia, isSelected: Boolean) {
            // The icon shows the placeholder drawable both while loading and when the load fails.
            app.glide.ImageLoader.with(iconView.context).load(socialMediaIcon.social_media_icon)
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(iconView)
            if (isSelected) {
                iconView.setColorFilter(ContextCompat.getColor(iconView.context, R.color.actual_black))
                layout.background = ContextCompat.getDrawable(
                    layout.context, R.drawable.yellow_full_rounded_corner
                )
            } else {
                iconView.setColorFilter(
                    ContextCompat.getColor(
                        iconView.context,
                        R.color.white1
                    )
                )
                layout.background = null
            }

        }

    }
}
