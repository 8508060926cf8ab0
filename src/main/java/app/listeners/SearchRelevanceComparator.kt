/*
 * Orders search results by how well their display name matches a query, with lower keys first. It
 * reads the name field of four known model types and treats any other type as an empty name. Each
 * name is lowercased, split on spaces and scored, and the two scores are compared. Ties return 0,
 * so a stable sort keeps their order.
 */
package app.listeners

import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel

class SearchRelevanceComparator<T>(private val query: String) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val queryText = query.trim().lowercase()

        val p1Name = when (o1) {
            is GetSubCategoryModel -> o1.sub_category_name.lowercase()
            is GetCategoryModel -> o1.event_name.lowercase()
            is WhatsappCategoryList -> o1.categoryName.lowercase()
            is LottieVideosLayoutCategories -> o1.layout_name.lowercase()
            else -> ""
        }

        val p1Words = p1Name.split(" ")
        val p1SortKey = when {
            // Key 0 when the last word equals the query, for example "happy diwali" for "diwali".
            p1Words.isNotEmpty() && p1Words.last() == queryText -> 0
            else -> {
                // Otherwise the key is 1 for an exact word, 2 for a substring of the whole name, 3
                // for a word containing the query, and 120 for no match. The name check runs after
                // the loop, so "diwalis wish" for "diwali" ends at 2, not 3, and "happy di" for
                // "happy d" also gives 2.
                var key = 120
                for (word in p1Words) {
                    if (word == queryText) {
                        key = 1
                    } else if (key != 1 && word.contains(queryText)) {
                        key = 3
                    }
                }
                if (key != 1 && p1Name.contains(queryText)) {
                    key = 2
                }
                key
            }
        }

        val p2Name = when (o2) {
            is GetSubCategoryModel -> o2.sub_category_name.lowercase()
            is GetCategoryModel -> o2.event_name.lowercase()
            is WhatsappCategoryList -> o2.categoryName.lowercase()
            is LottieVideosLayoutCategories -> o2.layout_name.lowercase()
            else -> ""
        }

        val p2Words = p2Name.split(" ")
        val p2SortKey = when {
            p2Words.isNotEmpty() && p2Words.last() == queryText -> 0
            else -> {
                var key = 120
                for (word in p2Words) {
                    if (word == queryText) {
                        key = 1
                    } else if (key != 1 && word.contains(queryText)) {
                        key = 3
                    }
                }
                if (key != 1 && p2Name.contains(queryText)) {
                    key = 2
                }
                key
            }
        }

        return if (p1SortKey < p2SortKey) -1 else if (p1SortKey > p2SortKey) 1 else 0
    }
}
