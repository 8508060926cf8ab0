/*
 * Applies a tagline chosen in the dialog to the AI image screen. It stores the choice and its
 * language on the activity and fills in a default template name.
 */
package app.contentcreator.listeners

import android.widget.TextView
import app.cartoon.dialog.TagLineSelectDialog
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity
import com.alvovan.adbanao.model.TextShuffleModel
import com.google.android.material.textfield.TextInputLayout

class TemplateNameSelectionListener(
    private val activity: AiImageMakerActivity
) : TagLineSelectDialog.TagLineSelectListener {
    override fun onTagLineSelected(
        value: TextShuffleModel,
        language: String
    ) {
        activity.textShuffle = value
        activity.language = language
        activity.findViewById<TextView>(R.id.tagLineTextView).text = value.text
        // The name is "AI ", the sub category name, the first two letters of the language and
        // "01". For example, "Diwali" with "Hindi" gives "AI Diwali Hi01". A language shorter than
        // two characters, or a null subCategory, throws.
        activity.findViewById<TextInputLayout>(R.id.templateName).editText?.setText("AI " + activity.subCategory!!.sub_category_name + " " + language.substring(0,2) + "01")
    }
}
