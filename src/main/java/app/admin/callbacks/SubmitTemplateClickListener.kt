package app.admin.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.Toast
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.auth.FirebaseAuth
import com.google.android.material.textfield.TextInputLayout
import fr.ganfra.materialspinner.MaterialSpinner

/**
 * OnClickListener in SubCategoryAdminActivity.
 * Fills the template from the form and requests a Firebase ID token.
 */
class SubmitTemplateClickListener(
    private val activity: SubCategoryAdminActivity, // Activity hosting the form
    private val template: GetTemplatesModel         // Template to be updated
) : View.OnClickListener {

    // Called when the view is clicked
    override fun onClick(view: View?) {
        // Show error toast if sub-industry is not selected
        if (activity.findViewById<MaterialSpinner>(R.id.subCategorySpinner).selectedItemPosition == 0) {
            // Position 0 counts as no sub-industry chosen. The template is not touched before this
            // return.
            Toast.makeText(activity, "Please select valid sub industry", Toast.LENGTH_LONG).show()
            return
        }

        // Check internet connectivity
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above the network's transports are checked. Older versions fall back to
        // the NetworkInfo connected flag.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only Wi-Fi, cellular or Ethernet count as connected. With no active network the
            // capabilities are null, which gives false.
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            connectivityManager.activeNetworkInfo?.isConnected == true
        }

        if (!isConnected) {
            // This return also leaves the template untouched.
            Toast.makeText(activity, com.adbanao.R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            return
        }

        // If category dropdown is visible, set selected category to the template
        if (activity.findViewById<MaterialSpinner>(R.id.categorySpinner).visibility == View.VISIBLE) {
            val selectedCategoryId = activity.categories?.let {
                (AppUtils.getSpinnerItem(activity.findViewById<MaterialSpinner>(R.id.categorySpinner), 1, it) as GetCategoryModel?)?.categoryId
            }
            // Overwrites any earlier category with null when the category list is null or no item
            // is resolved.
            template.categoryId = selectedCategoryId
        }

        // Set selected sub-category to the template
        val selectedSubCategoryId = activity.subCategories?.let {
            (AppUtils.getSpinnerItem(activity.findViewById<MaterialSpinner>(R.id.subCategorySpinner), 1, it) as GetSubCategoryModel?)?.subCategory_id
        }
        template.sub_category_id = selectedSubCategoryId
        // Cleared on every submit so the outgoing template carries no creation time.
        template.created_at = null
        // Set poster details
        template.aspect_ratio = (activity.findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItem as String).replace("*", ":")
        // Casting to String throws if the spinner has no selected item.
        template.language = activity.findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).selectedItem as String
        // Provisional only. It is replaced with "Politician" or "Business" once the position is
        // checked below.
        template.industry = activity.findViewById<MaterialSpinner>(R.id.industrySpinner).selectedItem as String
        template.active = true

        // Set event if selected
        if (activity.findViewById<MaterialSpinner>(R.id.publishEventSpinner).selectedItemPosition != 0) {
            // Only positions other than 0 reach here, so 1 maps to index 0 of homeCalendarEvents.
            // At position 0, eventId keeps its previous value.
            template.eventId = activity.homeCalendarEvents?.get(activity.findViewById<MaterialSpinner>(R.id.publishEventSpinner).selectedItemPosition - 1)?.id
        }

        // Reject an unsupported industry selection
        if (activity.findViewById<MaterialSpinner>(R.id.industrySpinner).selectedItemPosition > 2) {
            // The fields set above stay changed on the template when this returns. Position 0
            // passes this check and is treated as Business below.
            Toast.makeText(activity, "Please select valid industry", Toast.LENGTH_LONG).show()
            return
        }

        // Set industry as "Politician" or "Business"
        template.industry = if (activity.findViewById<MaterialSpinner>(R.id.industrySpinner).selectedItemPosition == 1) "Politician" else "Business"

        // Prepare sub-industry list
        if (activity.findViewById<MaterialSpinner>(R.id.industrySpinner).selectedItemPosition == 1) {
            // Get selected sub-industries
            val subIndustryIds = ArrayList(activity.personalIndustry?.selectedIds ?: emptyList())
            // A copy of the selected ids, or an empty list when personalIndustry is null.
            template.subIndustryIdList = subIndustryIds
            // Check if "all selected" checkbox is checked
            template.allIndustrySelected = activity.findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked
        } else {
            // Get selected sub-industries
            val subIndustryIds = ArrayList(activity.businessIndustry?.selectedIds ?: emptyList())
            // A copy of the selected ids, or an empty list when businessIndustry is null.
            template.subIndustryIdList = subIndustryIds
            // Check if "all selected" checkbox is checked
            template.allIndustrySelected = activity.findViewById<CheckBox>(R.id.businesSelectAllCheckBox).isChecked
        }

        // Handle selected business sub-category
        if (activity.findViewById<MaterialSpinner>(R.id.businessIndustrySubCategory).visibility == View.VISIBLE) {
            // The business spinner is checked first, so it wins if both are visible. If neither is
            // visible, industrySubCategory keeps its previous value.
            template.industrySubCategory = activity.businessSubCategories?.let {
                (AppUtils.getSpinnerItem(activity.findViewById<MaterialSpinner>(R.id.businessIndustrySubCategory), 1, it) as GetSubCategoryModel?)?.subCategory_id
            }
        } else if (activity.findViewById<MaterialSpinner>(R.id.personalIndustrySubCategory).visibility == View.VISIBLE) {
            template.industrySubCategory = activity.personalSubCategories?.let {
                (AppUtils.getSpinnerItem(activity.findViewById<MaterialSpinner>(R.id.personalIndustrySubCategory), 1, it) as GetSubCategoryModel?)?.subCategory_id
            }
        }

        // Set poster name and caption from input fields
        template.templateName = activity.findViewById<TextInputLayout>(R.id.templateName).editText!!.text.toString().trim()
        // Throws if the layout holds no EditText. Both texts are trimmed, so whitespace-only input
        // becomes empty.
        template.caption = activity.findViewById<TextInputLayout>(R.id.captionTextInputLayout).editText!!.text.toString().trim()
        template.featureImage = "0"

        // Set the stored user ID
        template.userId = getStringValue("UserId")

        // Use the template ID as admin template ID
        template.adminTemplateId = template.id

        // Show loader
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.VISIBLE

        // Fetch the Firebase ID token and continue in the listener
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(SubCategoryTemplateTokenListener(template, activity))
    }
}
