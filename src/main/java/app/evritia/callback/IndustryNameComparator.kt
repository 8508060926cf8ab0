package app.evritia.callback

import data.industry.model.CardItem

class IndustryNameComparator : Comparator<CardItem> {
    /**
     * compareValues orders a null name before any non-null name.
     */
    override fun compare(p1: CardItem, p2: CardItem): Int = compareValues(p1.name, p2.name)
}
