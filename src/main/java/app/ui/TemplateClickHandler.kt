/*
 * Adapts the subcategory template adapter for the carousel fragment, so tapping a sorted template
 * fetches its details and opens the matching flow. Slide-show templates are stored on the fragment
 * and lead to a multi-image picker. Every other type opens the image slider activity with the
 * list, the position and the paging state. Cartoon and more clicks do nothing.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.content.Intent
import android.widget.Toast
import app.ui.adapter.SubCategoryAdapter5
import app.billing.SortTemplateRepo
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SortTemplateModel
import java.lang.ref.WeakReference

class TemplateClickHandler(
    arrayList: ArrayList<GetSubCategoryModel>,
    private val fragment: CarouselFragment,
    context: Context,
    flag: Boolean,
    str: String?,
    flag2: Boolean,
    flag3: Boolean
) : SubCategoryAdapter5(
    true,
    false,
    context,
    arrayList,
    flag,
    str,
    flag2,
    flag3
) {

    override fun onSortTemplateClicked(
        sortTemplateModel: SortTemplateModel?,
        list: ArrayList<SortTemplateModel>,
        i: Int,
        i2: Int,
        i3: Int,
        z: Boolean
    ) {
        // The clicked model must be non-null; a null throws before any request is made.
        val id = sortTemplateModel!!.id
        // Both branches run only once the template details arrive through TemplateCallback.
        SortTemplateRepo.fetchTemplateDetails(id, TemplateCallback { template ->
            if (template.templateType == "slide_show") {
                Toast.makeText(fragment.context, "Select image for slide show", Toast.LENGTH_SHORT)
                    .show()
                // The template is set on the fragment before either picker launches.
                fragment.setTemplate(template)
                // API 33 and up uses the fragment's own picker with an image MIME filter. Older
                // versions use a picker limited to 2 to 10 images that delivers to
                // CarouselUriListCallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.imagePicker.launch("image/*")
                } else {
                    val imagePicker = gun0912.tedimagepicker.builder.TedImagePicker.Builder(
                        WeakReference(
                            fragment.requireContext()
                        )
                    )
                    imagePicker.min(2, "Minimum two images is required")
                    imagePicker.max(10, "Maximum 10 images are allowed")
                    imagePicker.showCameraTile(false)
                    imagePicker.startMultiImage(CarouselUriListCallback(fragment))
                }
            } else {
                // Every type other than slide_show takes this path, including a null type.
                val intent =
                    Intent(fragment.context, ImageSliderViewActivity::class.java)
                intent.putExtra("from", "template")
                intent.putExtra("template_list", list)
                intent.putExtra("current_index", i3)
                // The page is sent one-based, so an i2 of 0 is passed as page 1. totalPage and
                // current_index pass through unchanged.
                intent.putExtra("current_page", i2 + 1)
                intent.putExtra("totalPage", i)
                intent.putExtra("subcategoryId", sortTemplateModel.subCategoryId)
                intent.putExtra("posterBySubCategoryOnly", z)
                // Missing arguments give a false CRM flag here and an empty user string below, so
                // both extras are always present.
                intent.putExtra(
                    "isCrmUser",
                    fragment.arguments?.getBoolean("is_crm_user", false) ?: false
                )
                val crmUserString = fragment.arguments?.getString("user_obj") ?: ""
                intent.putExtra("crmUserString", crmUserString)
                fragment.startActivity(intent)
            }
        })
    }

    override fun onCartoonClicked(
        template: CartoonListData?,
        list: ArrayList<CartoonListData>,
        i: Int,
        i2: Int,
        i3: Int,
        category_id: String,
        i4: Int,
        z: Boolean
    ) {
        // Do nothing
    }

    override fun onMoreClicked(i: Int, str: String) {
        // Do nothing
    }
}
