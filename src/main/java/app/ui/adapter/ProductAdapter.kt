package app.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.Product
import com.adbanao.R

/**
 * Adapter for a product list showing product feature images.
 *
 * Loads each product's feature image and attaches a click listener for [productClick].
 *
 * @property product The list of [Product] items to display.
 * @property productClick Callback for a tapped product item, providing the selected [Product].
 */
internal class ProductAdapter(val product: List<Product>,
                              val productClick:
    (Product) -> Unit) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    override fun getItemCount(): Int {
        return product.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_product_list_new, parent, false)

        return ProductViewHolder(view)
    }

    /** Binds a [Product] entity to a [ProductViewHolder], loading the feature image. */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {

        val item = product[position]

        // This runs on every bind, so it logs again each time a row is rebound while scrolling.
        Log.e("ProductAdapter", "name with image ${item.id} ${item.title}")
        // The image load is issued on each bind with this row's own featureImage, so a recycled
        // view is asked for the new item's image.
        app.glide.ImageLoader.with(holder.productImage.context)
            .load(item.featureImage)
            .into(holder.productImage)

        // The listener keeps the position from bind time. That index goes stale if the list
        // changes without a rebind.
        holder.itemView.setOnClickListener(
            ItemSelectCallbackClickListener(this, position)
        )
    }

    /** View holder that caches the product image view. */
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The image view is looked up once per inflated row.
         */
        val productImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
    }
}
