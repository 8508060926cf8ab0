/*
 * A function-style callback that stores the chosen language on FontSelectDialog. For a language id
 * of -1 it calls loadFonts(1); for any other id it calls loadFontsForLanguage.
 */
package app.ui.dialog

import com.alvovan.adbanao.model.TemplateLanguage

class TemplateLanguageHandler(private val fragment: FontSelectDialog) : Function1<TemplateLanguage, Unit> {
    override fun invoke(templateLanguage: TemplateLanguage) {
        fragment.language = templateLanguage
        if (templateLanguage.getId() == -1) {
            fragment.loadFonts(1)
        }
        else {
            FontSelectDialog.loadFontsForLanguage(fragment, templateLanguage)
        }
    }
}
