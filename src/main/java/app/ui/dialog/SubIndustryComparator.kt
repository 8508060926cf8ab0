package app.ui.dialog

import com.alvovan.adbanao.model.SubIndustry
import java.util.Comparator

class SubIndustryComparator :
    Comparator<SubIndustry> {
    /**
     * Order depends on industryName alone, so equal names compare as equal.
     */
    override fun compare(p1: SubIndustry, p2: SubIndustry): Int {
        return compareValues(p1.industryName, p2.industryName)
    }
}
