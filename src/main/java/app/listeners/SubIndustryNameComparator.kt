/*
 * Orders SubIndustry items by industryName ascending, null names first.
 */
package app.listeners

import com.alvovan.adbanao.model.SubIndustry

class SubIndustryNameComparator : Comparator<SubIndustry> {
    override fun compare(s1: SubIndustry, s2: SubIndustry): Int =
        compareValues(s1.industryName, s2.industryName)
}
