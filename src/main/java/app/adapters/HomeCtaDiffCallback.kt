/*
 * Tells the ListAdapter diff which cards match: two items count as the same card when their
 * imageId is equal, and as unchanged only when the whole objects are equal.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.alvovan.adbanao.model.HomeCtaModel

class HomeCtaDiffCallback : DiffUtil.ItemCallback<HomeCtaModel>() {
    override fun areItemsTheSame(oldItem: HomeCtaModel, newItem: HomeCtaModel): Boolean {
        return oldItem.imageId == newItem.imageId
    }

    override fun areContentsTheSame(oldItem: HomeCtaModel, newItem: HomeCtaModel): Boolean {
        return oldItem == newItem
    }
}
