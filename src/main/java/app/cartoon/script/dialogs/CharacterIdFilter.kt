package app.cartoon.script.dialogs

import com.alvovan.adbanao.model.TemplatesImageModel

// True for template images that are linked to a character
object CharacterIdFilter : kotlin.jvm.functions.Function1<TemplatesImageModel, Boolean> {
    /**
     * Keeps only images with a non-null characterId. As a Function1, it can be passed directly as
     * a filter predicate.
     */
    override fun invoke(image: TemplatesImageModel): Boolean {
        return image.characterId != null
    }
}
