/*
 * Orders search results of four category model types by how well their lowercased display name
 * matches the query. compare maps each item to a name, scores it with getPriority and compares the
 * scores, so an ascending sort puts the best matches first. Null and unknown types get an empty
 * name.
 */
package app.listeners

import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import java.util.Locale

class SearchRelevanceComparator2(private val query: String) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val name1 = when (o1) {
            is GetSubCategoryModel -> o1.sub_category_name.lowercase(Locale.ROOT)
            is GetCategoryModel -> o1.event_name.lowercase(Locale.ROOT)
            is WhatsappCategoryList -> o1.categoryName.lowercase(Locale.ROOT)
            is LottieVideosLayoutCategories -> o1.layout_name.lowercase(Locale.ROOT)
            else -> ""
        }
        val priority1 = getPriority(name1,query)
        val name2 = when (o2) {
            is GetSubCategoryModel -> o2.sub_category_name.lowercase(Locale.ROOT)
            is GetCategoryModel -> o2.event_name.lowercase(Locale.ROOT)
            is WhatsappCategoryList -> o2.categoryName.lowercase(Locale.ROOT)
            is LottieVideosLayoutCategories -> o2.layout_name.lowercase(Locale.ROOT)
            else -> ""
        }
        val priority2 = getPriority(name2,query)
        // Equal scores, including two non-matches at 120, compare as equal, so a stable sort keeps
        // their original order.
        return compareValues(priority1, priority2)
    }

    // Lower values sort first: 0 first word equals the query, 1 a word equals it,
    // 2 the name starts with it, 3 a word starts with it, 120 no match
    private fun getPriority(name: String, query: String): Int {
        val words = name.split(" ")
        // The query is trimmed and lowercased, so the query 'Diwali ' against the name 'diwali
        // offers' scores 0.
        if (words.isNotEmpty() && words.first() == query.trim().lowercase(Locale.ROOT)) {
            return 0
        }
        var priority = 120
        for (word in words) {
            if (word == query.trim().lowercase(Locale.ROOT)) {
                priority = 1
                // continue skips the prefix test for an exact word, but a later word that only
                // starts with the query can still change 1 to 3. For example, query 'sale' against
                // 'big sale salesman' ends at 3.
                continue
            }
            if (word.startsWith(query.trim().lowercase(Locale.ROOT))) {
                priority = 3
            }
        }
        // Query 'fest' against 'festival offers' gets 3 from the loop and then 2 here. The
        // priority != 1 check keeps an exact word match at 1.
        if (name.startsWith(query.trim().lowercase(Locale.ROOT)) && priority != 1) {
            priority = 2
        }
        return priority
    }
}
