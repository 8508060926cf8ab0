/*
 * Binds call-to-action cards through a ListAdapter, whose list arrives via submitList and is
 * diffed with HomeCtaDiffCallback. Each card's title string is split on a newline into a count and
 * a label, which go to separate text views beside the card's image.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.HomeCtaModel
import com.adbanao.R

class HomeCtaAdapter :
    ListAdapter<HomeCtaModel, RecyclerView.ViewHolder>(HomeCtaDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.prod_feature_adapter, parent, false)
        return HomeCtaViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holderView = holder as HomeCtaViewHolder
        val item = getItem(position)
        // Title holds the count on the first line and the label on the second
        val splitList = item.title.split("\n")
        // For a title such as "25\nTemplates", index 1 gives "Templates" for the label and index 0
        // gives "25" for the count.
        holderView.titleText.text = splitList[1]
        holderView.countText.text = splitList[0]
        holderView.imageView.setImageResource(item.imageId)

    }

    class HomeCtaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.title)
        val countText: TextView = itemView.findViewById(R.id.countTextView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
