/*
 * Validates the template prerequisite form on submit, then either creates the template at once or
 * first fetches the font and texture files it needs. onClick runs its checks in order and stops at
 * the first one that fails, marking the spinner or showing a toast. After that it takes the
 * template from the intent or from activity.layoutTemplate, counts the files to fetch into
 * activity.spinnerIndex, and starts each download into the cache directory. It calls
 * createTemplate itself only when nothing is downloaded or no template exists.
 */
package app.contentcreator.listeners

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.network.ApiClient
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import fr.ganfra.materialspinner.MaterialSpinner

class TemplateSubmitClickListener(private val activity: PartnerCcTemplatePrerequisiteActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Position 0 of each spinner is treated as no choice made.
        if (activity.findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItemPosition == 0) {
            activity.findViewById<MaterialSpinner>(R.id.posterSizeSpinner).setError("Select Poster Size")
        } else if (activity.findViewById<MaterialSpinner>(R.id.industrySpinner).selectedItemPosition == 0) {
            activity.findViewById<MaterialSpinner>(R.id.industrySpinner).setError("Select Industry")
        } else if (activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).selectedItemPosition == 0) {
            activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).setError("Select Language")
        } else if (activity.findViewById<RecyclerView>(R.id.languageRecyclerView).visibility == View.VISIBLE && activity.selectedLanguages.isEmpty()) {
            Toast.makeText(activity, "Please select Language", Toast.LENGTH_LONG).show()
        } else if (activity.findViewById<RecyclerView>(R.id.languageRecyclerView).visibility == View.VISIBLE
            && activity.findViewById<MaterialSpinner>(R.id.industrySpinner).selectedItemPosition == 3
            && activity.selectedLanguages.size > 1) {
            Toast.makeText(activity, "Please select only one language for both poster", Toast.LENGTH_LONG).show()
        } else if (activity.findViewById<MaterialSpinner>(R.id.desinerSpinner).visibility == View.VISIBLE
            && activity.findViewById<MaterialSpinner>(R.id.desinerSpinner).selectedItemPosition == 0) {
            // The designer spinner is required only while it is shown.
            activity.findViewById<MaterialSpinner>(R.id.desinerSpinner).setError("Select Designer")
        } else {
            // Instagram grid needs a square poster size
            if (activity.findViewById<CheckBox>(R.id.elraTiaCheckBox).isChecked) {
                // The size text is split on * and the two parts must be equal: 1200*1200 passes,
                // while 1080*1920 shows the toast and returns before any download or creation.
                if ((activity.findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItem as String).split("*").let { it[0] != it[1] }) {
                    Toast.makeText(activity,
                        "For Instagram grid select 1200*1200 size", Toast.LENGTH_LONG).show()
                    return
                }
            }
            // The intent's template extra takes priority; layoutTemplate is used only when that
            // extra is absent.
            var templates = activity.intent.getParcelableExtra<GetTemplatesModel>("template") ?: activity.layoutTemplate
            templates?.let { getTemplateModel ->
                var font_file_not_available = false
                // Count the font and texture files that have to be downloaded first
                getTemplateModel.text?.forEach {
                    if (it.font != null && it.font!!.length > 0) {
                        // spinnerIndex is added to, not reset. It grows once per non-empty font
                        // name and once per non-null texture URL; for example, one text with a
                        // font and a texture plus one plain text adds 2.
                        activity.spinnerIndex++
                        font_file_not_available = true
                    }
                    if (it.textureUrl != null) {
                        activity.spinnerIndex++
                        font_file_not_available = true
                    }
                }
                getTemplateModel.text?.forEach {
                    it.font?.let {
                        if (it.length > 0) {
                            val name = it
                            activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.VISIBLE
                            // Fonts are saved under their own name, and the loader is shown before
                            // each one starts; the URL is fontBaseUrl plus the name.
                            FileDownloader.downloadFile(
                                ApiClient.fontBaseUrl + name,
                                activity.cacheDir?.path,
                                name,
                                PrerequisiteFileCallback(activity)
                            )
                        }
                    }

                    it.textureUrl?.let {
                        val url = it
                        // Texture files are named from the URL's hash code, so the same URL always
                        // maps to the same cache file name. These downloads use
                        // PrerequisiteUploadCallback, not the font callback.
                        FileDownloader.downloadFile(
                            url, activity.cacheDir?.path, "texture_" + url.hashCode() + ".png",
                            PrerequisiteUploadCallback(activity)
                        )
                    }
                }
                /**
                 * If no fonts to download upload file directly
                 **/
                if (!font_file_not_available)
                    activity.createTemplate()
            } ?: kotlin.run {
                // Runs only when no template was found: the let block ends in a statement, so it
                // yields Unit rather than null.
                activity.createTemplate()
            }

        }
    }
}
