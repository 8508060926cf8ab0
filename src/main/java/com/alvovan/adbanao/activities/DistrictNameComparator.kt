/*
 * Orders taluka/district rows by district name, used to sort lists in the city picker.
 */
package com.alvovan.adbanao.activities

import com.alvovan.adbanao.model.TalukaDistrict

class DistrictNameComparator : Comparator<TalukaDistrict> {
    override fun compare(first: TalukaDistrict, second: TalukaDistrict): Int {
        return compareValues(first.getDistrictName(), second.getDistrictName())
    }
}
