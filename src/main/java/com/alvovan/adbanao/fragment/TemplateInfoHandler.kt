/*
 * Opens a TemplateInfoDialog for the tapped template, passing it as the Parcelable argument
 * "template". The dialog is shown on the HomeFragment's child fragment manager, so it belongs to
 * that fragment.
 */
package com.alvovan.adbanao.fragment

import android.os.Bundle
import app.slideshow.TemplateInfoDialog
import com.alvovan.adbanao.model.GetTemplatesModel

class TemplateInfoHandler(private val fragment: HomeFragment) : Function1<GetTemplatesModel, Unit> {

    override fun invoke(template: GetTemplatesModel) {
        val bottomShetTemplate = TemplateInfoDialog()
        val bundle = Bundle().apply {
            putParcelable("template", template)
        }
        bottomShetTemplate.arguments = bundle
        bottomShetTemplate.show(fragment.childFragmentManager, "AdminTemplateInfoViewDialog")
    }
}
