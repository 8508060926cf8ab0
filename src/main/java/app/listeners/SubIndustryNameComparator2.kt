/*
 * Sorts SubIndustry items by industryName in natural order, and compareValues places null names
 * first.
 */
package app.listeners

import com.alvovan.adbanao.model.SubIndustry

class SubIndustryNameComparator2 : Comparator<SubIndustry> {
    override fun compare(sub1 : SubIndustry, sub2 : SubIndustry): Int = compareValues(sub1.industryName, sub2.industryName)
}
