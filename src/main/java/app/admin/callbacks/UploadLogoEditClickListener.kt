/*
 * Opens the editor in admin logo-save mode from the logo details screen and waits for a result
 * under the activity's requestCode. The intent carries the checkbox states, the chosen poster size
 * as an aspect ratio, the logo being edited and the ids selected in the industry chip adapter.
 */
package app.admin.callbacks

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.admin.activities.UploadLogoDetailsActivity
import fr.ganfra.materialspinner.MaterialSpinner

class UploadLogoEditClickListener(private val activity: UploadLogoDetailsActivity) : View.OnClickListener{

    override fun onClick(view: View?) {
        val intent = Intent(activity, EditActivity::class.java)
        intent.putExtra("is_admin", true)
        intent.putExtra("cc_user_id", getStringValue("UserId"))
        intent.putExtra("is_logo_save", true)
        intent.putExtra(
            "all_industry_selected",
            activity.findViewById<CheckBox>(R.id.selectAll).isChecked
        )
        intent.putExtra(
            "is_using_predefine_template",
            activity.findViewById<CheckBox>(R.id.premiumDesign).isChecked
        )
        intent.putExtra("premium_design", activity.findViewById<CheckBox>(R.id.premiumDesign).isChecked)


        // Spinner text such as "4*5" becomes "4:5". It is written onto the logo before the logo is
        // put in the intent, so the template extra carries the new ratio.
        if (activity.logo != null) {
            activity.logo!!.aspect_ratio =
                (activity.findViewById<MaterialSpinner>(R.id.posterSizeSpinner)
                    .selectedItem as String).replace("*", ":")
        }
        intent.putExtra("template", activity.logo)
        intent.putExtra(
            "aspect_ratio",
            (activity.findViewById<MaterialSpinner>(R.id.posterSizeSpinner)
                .selectedItem as String).replace("*", ":")
        )

        // The selected ids are copied into an ArrayList because putStringArrayListExtra takes that
        // type; with no adapter the list is sent empty.
        val subIdsList = ArrayList<String>()
        activity.posterSizeAdapter?.selectedIds?.forEach {
            subIdsList.add(it)
        }

        intent.putStringArrayListExtra("sub_industry_type", subIdsList)

        activity.startActivityForResult(
            intent,
            activity.requestCode
        )
    }
}
