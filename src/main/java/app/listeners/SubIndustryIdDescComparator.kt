/*
 * Orders ProductTaglineItem entries by sub_industry_id, highest first; compareValues ranks null
 * lowest, so null ids come last.
 */
package app.listeners

import com.alvovan.adbanao.model.ProductTaglineItem

// Sort by id descending
internal class SubIndustryIdDescComparator : Comparator<ProductTaglineItem> {
    override fun compare(a: ProductTaglineItem, b: ProductTaglineItem): Int {
        return compareValues(b.sub_industry_id, a.sub_industry_id)
    }
}
