package com.alvovan.adbanao.activities

import com.alvovan.adbanao.model.TalukaDistrict

/**
 * Orders by district name; compareValues puts null names first.
 */
class DistrictNameComparator : Comparator<TalukaDistrict> {
    override fun compare(p0: TalukaDistrict, p1: TalukaDistrict): Int {
        return compareValues(p0.getDistrictName(), p1.getDistrictName())
    }
}
