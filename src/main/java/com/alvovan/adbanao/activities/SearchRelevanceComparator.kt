/*
 * Orders sub-industry search results by a relevance value computed separately for each side, with
 * lower values first. An industry whose name contains the search text gets 0, whatever its
 * keyword. Otherwise the label (matchKeyword if set, else the name) gets 1 if its first word
 * equals the text, 3 if it starts with the text, and else 2 for an equal word, 4 for a word prefix
 * or 120. Objects that are not SubIndustry get an empty label.
 */
package com.alvovan.adbanao.activities

import com.alvovan.adbanao.model.SubIndustry
import java.util.Comparator
import java.util.Locale
class SearchRelevanceComparator(private val searchText: String) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val name1 =
            if (o1 is SubIndustry)
                if (o1.matchKeyword != null) {
                    o1.matchKeyword!!.lowercase(Locale.ROOT)
                } else {
                    o1.industryName.lowercase(Locale.ROOT)
                } else ""
        val searchTerms1 = name1.split(" ")

        // Relevance ranks against the search text; 120 when nothing matches
        val relevance1 = when {
            // For example, with "cake", "Cake Shop" ranks 0, while "Bakery" tagged "Wedding Cakes"
            // scans its words, finds "cakes" as a prefix and ranks 4.
            o1 is SubIndustry && o1.industryName.lowercase(Locale.ROOT).contains(searchText.trim().toString()
                .lowercase(Locale.ROOT)) -> 0
            searchTerms1.isNotEmpty() && searchTerms1.first() == searchText.trim().toString()
                .lowercase(Locale.ROOT) -> 1
            else -> {
                // The last term that matches decides the rank
                var termRelevance1 = 120
                for (term in searchTerms1) {
                    if (term == searchText.trim().toString().lowercase(Locale.ROOT)) {
                        termRelevance1 = 2
                    } else if (term.startsWith(searchText.trim().toString().lowercase(Locale.ROOT))) {
                        termRelevance1 = 4
                    }
                }
                // Starting with the text outranks an exact word found later. For example, "cakes
                // and cake" searched with "cake" scans to 2 but ends as 3.
                if (name1.startsWith(searchText.trim().toString().lowercase(Locale.ROOT)) && termRelevance1 != 1) 3 else termRelevance1
            }
        }
        val name2 =
            if (o2 is SubIndustry) if (o2.matchKeyword != null) o2.matchKeyword!!.lowercase(
                Locale.ROOT
            ) else o2.industryName.lowercase(Locale.ROOT) else ""
        val searchTerms2 = name2.split(" ")

        // Mirrors the first object's ranking.
        val relevance2 = when {
            o2 is SubIndustry && o2.industryName.lowercase(Locale.ROOT).contains(searchText.trim().toString()
                .lowercase(Locale.ROOT)) -> 0
            searchTerms2.isNotEmpty() && searchTerms2.first() == searchText.trim().toString()
                .lowercase(Locale.ROOT) -> 1
            else -> {
                var termRelevance2 = 120
                for (term in searchTerms2) {
                    if (term == searchText.trim().toString().lowercase(Locale.ROOT)) {
                        termRelevance2 = 2
                    } else if (term.startsWith(searchText.trim().toString().lowercase(Locale.ROOT))) {
                        termRelevance2 = 4
                    }
                }
                if (name2.startsWith(searchText.trim().toString().lowercase(Locale.ROOT)) && termRelevance2 != 1) 3 else termRelevance2
            }
        }

        // Ties return 0, and sortWith keeps tied items in their original order because it is a
        // stable sort.
        return compareValues(relevance1, relevance2)
    }
}
