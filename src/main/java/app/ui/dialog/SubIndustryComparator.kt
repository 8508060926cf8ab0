/*
 * Orders SubIndustry items by industryName with compareValues, where a null name sorts first.
 */
package app.ui.dialog

import com.alvovan.adbanao.model.SubIndustry
import java.util.Comparator

class SubIndustryComparator :
    Comparator<SubIndustry> {
    override fun compare(first: SubIndustry, second: SubIndustry): Int {
        return compareValues(first.industryName, second.industryName)
    }
}
