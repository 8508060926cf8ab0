/*
 * Orders template text models by positionY, smallest first, so sorting with this comparator puts
 * them in ascending vertical position.
 */
package app.ui.dialog

import com.alvovan.adbanao.model.TemplateTextModel

class TemplatePositionComparator: Comparator<TemplateTextModel> {
    override fun compare(o1: TemplateTextModel, o2: TemplateTextModel): Int {
        return compareValues(o1.positionY, o2.positionY)
    }
}
