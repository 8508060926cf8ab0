/*
 * Tells the ListAdapter diff which testimonials match: the same id marks the same card, and
 * equality of the whole objects decides whether it needs rebinding.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.alvovan.adbanao.pro_upgrade.model.TestimonialModel

class TestimonialDiffCallback : DiffUtil.ItemCallback<TestimonialModel>() {
    override fun areItemsTheSame(oldItem: TestimonialModel, newItem: TestimonialModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TestimonialModel, newItem: TestimonialModel): Boolean {
        return oldItem == newItem
    }

}
