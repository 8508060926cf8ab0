/*
 * Orders industries by industryName using compareValues, so a null name sorts first.
 */
package app.evritia.listeners

import com.alvovan.adbanao.model.SubIndustry

class AllIndustryNameComparator : Comparator<SubIndustry>{
    override fun compare(o1: SubIndustry, o2: SubIndustry): Int {
        return compareValues(o1.industryName, o2.industryName)
    }
}
