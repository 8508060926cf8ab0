/*
 * Shows a fixed list of merchandise products as rows, each with the product's front image, its
 * name and two text buttons. The buttons do not act here: each tap goes to the caller's callback
 * with the action string "front" or "back" and the product at that row.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.merchandise.model.MerchandiseListModel
import com.adbanao.R

class AdminProductAdapter(
    val list: List<MerchandiseListModel>,
    val callback: (clickAction: String, product: MerchandiseListModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = list.size

    class AdminProductViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val productImage :ImageView = itemView.findViewById(R.id.imgAdminProduct)
        val nameText : TextView = itemView.findViewById(R.id.txtAdminProduct)
        val frontButton : TextView = itemView.findViewById(R.id.txtFrontButton)
        val backButton : TextView = itemView.findViewById(R.id.txtBackButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val productViewHolder = LayoutInflater.from(parent.context).inflate(R.layout.adapter_admin_product, parent, false)
        return AdminProductViewHolder(productViewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productViewHolder = holder as AdminProductViewHolder

        // The front image is loaded into each bound row, with progress_amimation shown while it
        // loads and placeholder shown if the load fails.
        app.glide.ImageLoader.with(productViewHolder.productImage.context).load(list[position].frontImage)
            .placeholder(R.drawable.progress_amimation)
            .error(R.drawable.placeholder).into(productViewHolder.productImage)

        productViewHolder.nameText.text = list[position].productName

        // Each listener captures the position at bind time and reads list[position] when tapped,
        // so the product sent matches the row as last bound.
        productViewHolder.frontButton.setOnClickListener { callback("front", list[position]) }
        productViewHolder.backButton.setOnClickListener { callback("back", list[position]) }
    }
}
