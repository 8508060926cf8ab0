package unnamed

import com.alvovan.adbanao.model.convertRowTextImageMetaData

object TemplateUtils {
    /**
     * Turns the raw text and image metadata of each script line's template into its layers, as a
     * fetched template needs before it is shown or edited.
     */
    fun prepare(data: CartoonAllData) {
        data.scriptData.forEach { it.template = it.template?.convertRowTextImageMetaData() }
    }
}
