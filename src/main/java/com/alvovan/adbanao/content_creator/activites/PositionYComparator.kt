/*
 * Orders text layers by ascending positionY, so sorted layers run from top to bottom.
 */
package com.alvovan.adbanao.content_creator.activites

import com.alvovan.adbanao.model.TemplateTextModel

class PositionYComparator : Comparator<TemplateTextModel> {

        override fun compare(left: TemplateTextModel, right: TemplateTextModel): Int {
            return compareValues(left.positionY, right.positionY)
        }

    }
