/*
 * Orders sub-industries by industryName in natural order, with null names first; null elements
 * throw.
 */
package app.evritia.click

import com.alvovan.adbanao.model.SubIndustry

class IndustryNameComparator : Comparator<SubIndustry> {
    override fun compare(first: SubIndustry?, second: SubIndustry?): Int {
        return compareValues(first!!.industryName, second!!.industryName)
    }
}
