/*
 * Sorts TalukaDistrict entries by getDistrictName() in case-sensitive natural string order, and
 * compareValues places null names before all others.
 */
package app.listeners

import com.alvovan.adbanao.model.TalukaDistrict

class TalukaDistrictNameComparator : Comparator<TalukaDistrict> {
    override fun compare(talukaDistrict1 : TalukaDistrict, talukaDistrict2 : TalukaDistrict): Int = compareValues(talukaDistrict1.getDistrictName(), talukaDistrict2.getDistrictName())
}
