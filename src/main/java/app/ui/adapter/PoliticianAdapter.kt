/*
 * Lists politicians. Each row shows a photo and a party logo, both circle-cropped and loaded
 * through the app's ImageLoader, plus the name and party name. Text goes through string templates,
 * so a null name or party name shows as the text "null". Tapping a row hands this adapter and the
 * position to ItemSubmitClickListener. The onItemClick function is kept as a property and is not
 * called inside this class.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.PoliticianModel
import com.adbanao.R

class PoliticianAdapter(
    val politicians: List<PoliticianModel>,
    val onItemClick: ((PoliticianModel) -> Unit)
):RecyclerView.Adapter<PoliticianAdapter.PoliticianViewHolder>() {

    class PoliticianViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imgPoliticProfile)
        val partyIconView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imagePartyIcon)
        val nameText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtPoliticName)
        val partyText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtPoliticParty)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoliticianViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.politician_search,parent,false)
        return PoliticianViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: PoliticianViewHolder, position: Int) {
        val politicianItem = politicians[position]

        // The model's logo field feeds the profile photo and partyLogo feeds the party icon; both
        // requests run on every bind.
        app.glide.ImageLoader.with(holder.itemView.context).load(politicianItem.logo)
            .circleCrop()
            .into(holder.photoView)
        app.glide.ImageLoader.with(holder.itemView.context).load(politicianItem.partyLogo)
            .circleCrop()
            .into(holder.partyIconView)
        "${politicianItem.name}".also { holder.nameText.text = it }

        "${politicianItem.partyName}".also { holder.partyText.text = it }
        // The listener gets the bound position, not the model, so it reads the item from the
        // adapter's list when tapped.
        holder.itemView.setOnClickListener ( ItemSubmitClickListener(this,position) )
    }

    override fun getItemCount(): Int {
        return politicians.size
    }
}
