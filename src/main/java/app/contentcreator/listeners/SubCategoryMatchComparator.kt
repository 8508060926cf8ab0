/*
 * Scores both names with the same word-by-word rule and compares the two integer scores with
 * compareValues.
 */
package app.contentcreator.listeners

import com.alvovan.adbanao.model.GetSubCategoryModel

// Orders sub categories by how well their name matches the query; a lower rank comes first.
class SubCategoryMatchComparator(private val searchQuery: String) :
    Comparator<GetSubCategoryModel> {
    /**
     * The query is trimmed and lowercased on each use; names are lowercased and split on single
     * spaces.
     */
    override fun compare(
        o1: GetSubCategoryModel,
        o2: GetSubCategoryModel
    ): Int {
        return compareValues(
            o1.sub_category_name.lowercase().split(" ").run {
                // Possible ranks are 0 (last word equals the query), 1 (another word equals it), 2
                // (the whole name contains it) and 120 (no match). With query "tea": "green tea"
                // gives 0, "tea house" gives 1, "teashop" gives 2 and "coffee" gives 120.
                var result = 120
                if (this.isNotEmpty() && last() == searchQuery.trim().lowercase()) result = 0
                else {
                    forEach {
                        if (it == searchQuery.trim().lowercase()) result = 1
                        else if (it.contains(
                                searchQuery.trim().lowercase()
                            )
                        ) result = 3
                    }
                    // A 3 from the loop always becomes 2 here, because a word that contains the
                    // query means the name contains it too. A 1 is overwritten by a later word
                    // that only contains the query, so "tea teashop" ranks 2.
                    if (o1.sub_category_name.lowercase()
                            .contains(searchQuery.trim().lowercase()) && result != 1
                    ) result = 2
                }
                result
            },
            o2.sub_category_name.lowercase().split(" ").run {
                var result = 120
                if (this.isNotEmpty() && last() == searchQuery.trim().lowercase()) result = 0
                else {
                    forEach {
                        if (it == searchQuery.trim().lowercase()) result = 1
                        else if (it.contains(
                                searchQuery.trim().lowercase()
                            )
                        ) result = 3
                    }
                    if (o2.sub_category_name.lowercase()
                            .contains(searchQuery.trim().lowercase()) && result != 1
                    ) result = 2
                }
                result
            }
        )
    }
}
