/*
 * Orders SubIndustry items by industryName; compareValues puts null names first.
 */
package app.listeners

import com.alvovan.adbanao.model.SubIndustry

class IndustryNameComparator : Comparator<SubIndustry> {
    override fun compare(o1: SubIndustry?, o2: SubIndustry?): Int {
        return compareValues(o1!!.industryName, o2!!.industryName)
    }
}
