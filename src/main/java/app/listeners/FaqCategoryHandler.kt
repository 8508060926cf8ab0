/*
 * When an FAQ category is picked, this replaces the FAQ list's adapter with a new FaqAdapter built
 * from that category's faqs.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.FaqActivity
import com.alvovan.adbanao.model.FaqCategory
import app.adapters.FaqAdapter
class FaqCategoryHandler(private val activity: FaqActivity) : (FaqCategory) -> Unit {
    override fun invoke(pair: FaqCategory) {
        activity.findViewById<RecyclerView>(R.id.recycleFaqItem).adapter = FaqAdapter(pair.faqs)
    }
}
