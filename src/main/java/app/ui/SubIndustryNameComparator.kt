/*
 * Orders SubIndustry items by industryName; compareValues places a null name before any non-null
 * name.
 */
package app.ui

import com.alvovan.adbanao.model.SubIndustry

class SubIndustryNameComparator : Comparator<SubIndustry> {
    override fun compare(o1: SubIndustry, o2: SubIndustry): Int {
        return compareValues(o1.industryName, o2.industryName)
    }
}
