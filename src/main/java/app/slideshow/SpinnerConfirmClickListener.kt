/*
 * Handles the confirm button of the industry dialog by reading the industry and poster-size
 * spinners and reporting the choice to the fragment's listener. An aspect ratio is read only while
 * the size spinner is shown. The industry value is either the selected text or a category id,
 * depending on the dialog's arguments. The dialog is dismissed only after a full, valid selection.
 */
package app.slideshow

import android.os.Parcelable
import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import app.util2.AppUtils
import fr.ganfra.materialspinner.MaterialSpinner

class SpinnerConfirmClickListener(private val fragment: IndustryTypeDialog) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        var aspectRatio: String? = null
        // The ratio comes from the size spinner only when that spinner is visible and has a
        // selection, and "*" becomes ":", so "1200*1200" gives "1200:1200". Otherwise it stays
        // null.
        if (fragment.requireView().findViewById<MaterialSpinner>(R.id.posterSizeSpinner).visibility == View.VISIBLE && fragment.requireView().findViewById<MaterialSpinner>(
                R.id.posterSizeSpinner).selectedItem != null
        ) aspectRatio = (fragment.requireView().findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItem as String)
            .replace("*", ":")

        if (fragment.requireView().findViewById<MaterialSpinner>(R.id.industryTypeSpinner).selectedItem != null) {
            // If the size spinner is shown but nothing is picked, a toast appears and the method
            // returns, so the listener is not called and the dialog stays open.
            if (fragment.requireView().findViewById<MaterialSpinner>(R.id.posterSizeSpinner).visibility == View.VISIBLE && fragment.requireView().findViewById<MaterialSpinner>(
                    R.id.posterSizeSpinner).selectedItem == null
            ) {
                Toast.makeText(fragment.context, "Please select aspect ratio", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // With "spinner_data" in the arguments, the selected item text is the industry value
            // itself.
            if (fragment.arguments != null && fragment.arguments!!.containsKey("spinner_data")) {
                fragment.listener!!.onIndustrySelected(fragment.requireView().findViewById<MaterialSpinner>(
                    R.id.industryTypeSpinner).selectedItem as String, aspectRatio)
            } else {
                // Otherwise the category list from "spinner_category_data" is used to map the
                // selection to a WhatsappCategoryList, and its id is sent as a string. The value
                // is "" when the list, the item or its id is missing.
                val categoryList =  if (fragment.arguments != null) fragment.arguments!!.getParcelableArrayList<Parcelable>("spinner_category_data") else null
                fragment.listener!!.onIndustrySelected(if (categoryList != null) (AppUtils.getSpinnerItem(
                    fragment.requireView().findViewById(R.id.industryTypeSpinner),
                    1,
                    categoryList) as WhatsappCategoryList?)?.id?.toString() ?: "" else "", aspectRatio)
            }
            fragment.dismiss()
        } else {
            // With no industry selected, "" is reported with whatever ratio was read, and the
            // dialog is not dismissed.
            fragment.listener!!.onIndustrySelected("", aspectRatio)
        }
    }
}
