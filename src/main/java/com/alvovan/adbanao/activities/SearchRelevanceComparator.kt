package com.alvovan.adbanao.activities

import com.alvovan.adbanao.model.SubIndustry
import java.util.Comparator
import java.util.Locale
import u.b0.a
import u.q.h

/**
 * Gives each side a rank of 0 to 4, or 120, and compares the two ranks. Anything that is not a
 * SubIndustry has the name "".
 */
class SearchRelevanceComparator(private val searchText: String) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val name1 =
            if (o1 is SubIndustry)
                if (o1.matchKeyword != null) {
                    o1.matchKeyword!!.lowercase(Locale.ROOT)
                } else {
                    o1.industryName.lowercase(Locale.ROOT)
                } else ""
        // "".split(" ") returns one empty string, so searchTerms1 is never empty.
        val searchTerms1 = name1.split(" ")

        // Relevance ranks against the search text; 120 when nothing matches
        val relevance1 = when {
            // Rank 0 tests industryName even when matchKeyword is set; the later ranks use name1,
            // which prefers the keyword.
            o1 is SubIndustry && a.d(o1.industryName.lowercase(Locale.ROOT), a.W(searchText).toString()
                .lowercase(Locale.ROOT), false, 2) -> 0
            searchTerms1.isNotEmpty() && h.r(searchTerms1) == a.W(searchText).toString()
                .lowercase(Locale.ROOT) -> 1
            else -> {
                // The last term that matches decides the rank
                var termRelevance1 = 120
                for (term in searchTerms1) {
                    if (term == a.W(searchText).toString().lowercase(Locale.ROOT)) {
                        termRelevance1 = 2
                    } else if (a.K(term, a.W(searchText).toString().lowercase(Locale.ROOT), false, 2)) {
                        termRelevance1 = 4
                    }
                }
                // When this whole-name check passes, rank 3 replaces the term rank, including 2.
                if (a.K(name1, a.W(searchText).toString().lowercase(Locale.ROOT), false, 2) && termRelevance1 != 1) 3 else termRelevance1
            }
        }
        // Applies the same rules as o1; change both sides together so the ordering stays
        // consistent.
        val name2 =
            if (o2 is SubIndustry) if (o2.matchKeyword != null) o2.matchKeyword!!.lowercase(
                Locale.ROOT
            ) else o2.industryName.lowercase(Locale.ROOT) else ""
        val searchTerms2 = name2.split(" ")

        val relevance2 = when {
            o2 is SubIndustry && a.d(o2.industryName.lowercase(Locale.ROOT), a.W(searchText).toString()
                .lowercase(Locale.ROOT), false, 2) -> 0
            searchTerms2.isNotEmpty() && h.r(searchTerms2) == a.W(searchText).toString()
                .lowercase(Locale.ROOT) -> 1
            else -> {
                var termRelevance2 = 120
                for (term in searchTerms2) {
                    if (term == a.W(searchText).toString().lowercase(Locale.ROOT)) {
                        termRelevance2 = 2
                    } else if (a.K(term, a.W(searchText).toString().lowercase(Locale.ROOT), false, 2)) {
                        termRelevance2 = 4
                    }
                }
                if (a.K(name2, a.W(searchText).toString().lowercase(Locale.ROOT), false, 2) && termRelevance2 != 1) 3 else termRelevance2
            }
        }

        return q.b.q.a.L(
            relevance1,
            relevance2
        )
    }
}
