/*
 * Shows politicians as rows with a round profile photo, party logo, post and follower counts,
 * party and name, plus a follow or unfollow button and a share control. The button's look comes
 * only from the item's isFollow flag at bind time. Clicks on the button, the share control and the
 * row go to onActionClick, onShareClick and onItemClick with the bound item. The adapter never
 * changes isFollow itself, so the caller must update the item and rebind before the button
 * switches.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import com.alvovan.adbanao.model.PoliticianModel
import com.adbanao.R

class PoliticianAdapter2(
    val politicians: List<PoliticianModel>,
    val onItemClick: (PoliticianModel) -> Unit,
    private val onShareClick: (PoliticianModel) -> Unit,
    val onActionClick: (PoliticianModel, isFollow: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.new_recycler_politician_item,
            parent,
            false
        )

        return PoliticianViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val vh = holder as PoliticianViewHolder
        val item = politicians[position]

        // ✅ Profile Image
        ImageLoader.with(vh.itemView.context)
            .load(item.logo)
            .circleCrop()
            .into(vh.profileImage)

        // ✅ Party Logo
        ImageLoader.with(vh.itemView.context)
            .load(item.partyLogo)
            .centerCrop()
            .into(vh.partyIcon)

        // A null count shows as 0 rather than "null".
        vh.postCountText.text =
            (item.publishContentCount ?: 0).toString()

        vh.followersText.text =
            (item.followersCount ?: 0).toString()

        vh.partyNameText.text = item.partyName
        vh.nameText.text = item.name

        // Each branch sets text, background, text colour and leading icon, so a recycled row never
        // mixes the two states; passing 0 for the other three positions removes any drawable
        // there.
        if (!item.isFollow) {

            vh.actionButton.text = vh.actionButton.context.getString(R.string.follow)
            vh.actionButton.setBackgroundResource(R.drawable.follow_item_brand)
            vh.actionButton.setTextColor(ContextCompat.getColor(vh.actionButton.context, R.color.actual_black))
            vh.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_plus, 0, 0, 0
            )

        } else {

            vh.actionButton.text = vh.actionButton.context.getString(R.string.unfollow)
            vh.actionButton.setBackgroundResource(R.drawable.unfollow_brand)
            vh.actionButton.setTextColor(ContextCompat.getColor(vh.actionButton.context, R.color.light_yellow_two))
            vh.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_unfollow, 0, 0, 0
            )
        }

        // The current isFollow value is passed so the receiver can tell the actions apart: false
        // means the Follow label was tapped.
        vh.actionButton.setOnClickListener { onActionClick(item, item.isFollow) }
        vh.shareButton.setOnClickListener { onShareClick(item) }
        vh.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int {
        return politicians.size
    }

    class PoliticianViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val profileImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imgPoliticianProfile)
        val partyIcon: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imagePartyIcon)
        val postCountText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtPost)
        val followersText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtFollowers)
        val partyNameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtPoliticianParty)
        val nameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtPoliticanName)
        val actionButton: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.btnPolticianAction)
        val shareButton: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.shareButton)
    }
}
