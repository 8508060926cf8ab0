/*
 * Lists home call-to-action tiles, each with its own Lottie animation and a title. Titles found in
 * newCtas also show a badge animation. Clicks are handled by ItemSelectClickListener22, which is
 * built with this adapter and the bound position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.HomeCtaLottieModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView

class HomeCtaAdapter2(@JvmField var items: List<HomeCtaLottieModel>,
                      private var newCtas:List<String>,
                      @JvmField var onItemClick: ((item: HomeCtaLottieModel) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HomeCtaViewHolder
        val currentItem = items[position]
        // Matching is by exact title. Every item whose title appears in newCtas gets the badge,
        // including duplicates.
        val isNeeded = newCtas.contains(items[position].title)
        holder.lottieView.setAnimation(currentItem.imageId)
        holder.sampleTextView.text = currentItem.title
        // Both branches set visibility because a recycled holder may still show the badge from an
        // earlier row.
        if(isNeeded)
            holder.newCtaLottieView.visibility = View.VISIBLE
        else
            holder.newCtaLottieView.visibility = View.GONE
        // Each bind replaces the previous listener on the recycled view.
        holder.itemView.setOnClickListener(ItemSelectClickListener22(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_preffered_item,parent,false)
        return HomeCtaViewHolder(itemView)
    }

    class HomeCtaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lottieView = view.findViewById<LottieAnimationView>(R.id.lotti)
        val sampleTextView = view.findViewById<TextView>(R.id.sampleTextView)
        val newCtaLottieView = view.findViewById<LottieAnimationView>(R.id.imgNewCta)
    }
}
