/*
 * Orders CardItems by name, with null names sorting before any other name.
 */
package app.evritia.callback

import data.industry.model.CardItem

class IndustryNameComparator : Comparator<CardItem> {
    override fun compare(first: CardItem, second: CardItem): Int = compareValues(first.name, second.name)
}
