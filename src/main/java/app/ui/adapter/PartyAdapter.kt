/*
 * A RecyclerView adapter that lists parties. Each row is inflated from politician_search_party and
 * shows a circle-cropped logo loaded through app.glide.ImageLoader plus the party name. A tap is
 * routed through ItemNotifyClickListener, built with this adapter and the row position.
 * onItemClick is exposed as a plain Java field by @JvmField.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.Party
import com.adbanao.R

class PartyAdapter(
    val parties: List<Party>,
    @JvmField val onItemClick: (Party) -> Unit
) : RecyclerView.Adapter<PartyAdapter.PartyViewHolder>() {

    class PartyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val partyName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtPartyName)
         val partyLogo: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imgPartyIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.politician_search_party, parent, false)
        return PartyViewHolder(view)
    }

    override fun onBindViewHolder(holder: PartyViewHolder, position: Int) {
        val party = parties[position]

        app.glide.ImageLoader.with(holder.itemView.context)
            .load(party.logo)
            .circleCrop()
            .into(holder.partyLogo)

        // toString() on a null partyName gives the text "null".
        holder.partyName.text = party.partyName.toString()

        // The listener keeps the bind-time position and reads the party when tapped.
        holder.itemView.setOnClickListener(ItemNotifyClickListener(this, position))
    }

    /**
     * The count is read straight from parties, so a change to that list needs a notify call on the
     * adapter before it appears.
     */
    override fun getItemCount(): Int = parties.size
}
