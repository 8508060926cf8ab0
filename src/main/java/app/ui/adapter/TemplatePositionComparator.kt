/*
 * Orders template text models by positionY, with the smaller value first, using compareValues.
 */
package app.ui.adapter

import com.alvovan.adbanao.model.TemplateTextModel
import java.util.Comparator

class TemplatePositionComparator:Comparator<TemplateTextModel>{
    override fun compare(o1: TemplateTextModel, o2: TemplateTextModel) =
        compareValues(o1.positionY, o2.positionY)
}
