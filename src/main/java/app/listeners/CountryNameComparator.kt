package app.listeners

import com.alvovan.adbanao.model.CountryModel

/**
 * A comparator class for sorting CountryModel objects based on their country names.
 */
class CountryNameComparator : Comparator<CountryModel> {

    /**
     * toString turns a null name into the text "null", so it sorts as that word.
     */
    override fun compare(o1: CountryModel?, o2: CountryModel?): Int {
        // Compare the country names
        return compareValues(o1!!.countryName.toString(), o2!!.countryName.toString())
    }
}
