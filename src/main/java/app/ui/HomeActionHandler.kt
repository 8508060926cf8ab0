/*
 * Routes taps from the home content adapter to HomeFragment helpers, activities and dialogs. Ad
 * taps first notify an AdvertisementViewModel scoped to the hosting activity, then branch on the
 * ad's call-to-action string. Template taps go through HomeFragment.fetchTemplateDetails and act
 * only in its callback, opening an info dialog, an image picker for slide shows, or the template
 * download screen.
 */
package app.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.api.tasks.AdvertisementViewModel
import app.slideshow.TemplateInfoDialog
import app.ui.adapter.HomeContentAdapter
import app.util2.AppUtils
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.SortTemplateModel
import gun0912.tedimagepicker.builder.TedImagePicker.Builder
import java.lang.ref.WeakReference

class HomeActionHandler(private val fragment: HomeFragment) : HomeContentAdapter.HomeItemListener {

    override fun onAdClick(advertisement: Advertisement) {
        // The ViewModel is taken from the activity, so fragments of that activity share one
        // instance; the ad id is passed as a string.
        ViewModelProvider(
            fragment.requireActivity()
        ).get(
            AdvertisementViewModel::class.java
        )
            .loadAdvertisement(java.lang.String.valueOf(advertisement.id))
        // Matching is exact and case-sensitive; any other value, including null, goes to
        // handleLink with the ad's ctaValue.
        when (advertisement.cta) {
            "Mobile" -> {
                // get contact details
                val mobileNumber: String? = advertisement.ctaValue
                // The number may be null and is passed to dialPhone unchanged.
                fragment.dialPhone(mobileNumber)
            }

            "subcategory" -> {
                fragment.openSubcategory(advertisement)
            }

            "whatsapp_sticker" -> {
                fragment.openWhatsappSticker(advertisement)
            }

            "lottie" -> {
                fragment.openLottieCategory(advertisement)
            }

            else -> HomeFragment
                .handleLink(fragment, advertisement.ctaValue)
        }
    }

    override fun onCartoonClick(cartoon: CartoonListData) {
        val intent: Intent = Intent(fragment.context, CartoonDetailsActivity::class.java)
        intent.putExtra("cartoon_object", cartoon)
        fragment.startActivity(intent)
    }

    /**
     * Requires the host activity to be DashboardActivity, or the cast throws; the category may be
     * null and is passed through as is.
     */
    override fun onLottieCategoryClick(categories: LottieVideosLayoutCategories?) {
        (fragment.getActivity() as DashboardActivity).switchFragment(3, true, categories)
    }

    override fun onTemplateOptionClick(sortTempalateModel: SortTemplateModel) {
        // The dialog opens only after the fetched details arrive, and receives them as the
        // "template" parcelable.
        HomeFragment
            .fetchTemplateDetails(fragment, sortTempalateModel.id) { getTemplateModel ->
                val infoDialog = TemplateInfoDialog()
                val bundle = Bundle()
                bundle.putParcelable("template", getTemplateModel)
                infoDialog.arguments = bundle
                infoDialog.show(
                    fragment.getChildFragmentManager(),
                    "AdminTemplateInfoViewDialog"
                )

            }
    }

    override fun onTemplateInfoClick(sortTempalateModel: SortTemplateModel) {
        HomeFragment.fetchTemplateDetails(
            fragment,
            sortTempalateModel.id
        ) {
            if (it.templateType == "slide_show") {
                Toast.makeText(
                    fragment.context,
                    "Select image for slide show",
                    Toast.LENGTH_SHORT
                ).show()
                // Slide shows need images first, so the template is stored on the fragment before
                // the picker opens and the pick result can use it.
                fragment.setTemplate(it)
                // From API 33 the fragment's registered launcher picks any image type; older
                // versions use TedImagePicker, requiring 1 to 10 images without a camera tile,
                // with results sent to HomeUriListCallback2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.activityResultLauncher.launch("image/*", null)
                } else {
                    val picker = Builder(
                        WeakReference(
                            fragment
                                .requireContext()
                        )
                    )
                    picker.min(1, "Minimum one images is required")
                    picker.max(10, "Maximum 10 images are allowed")
                    picker.showCameraTile(false)
                    picker.startMultiImage(HomeUriListCallback2(fragment))
                }
            } else {
                val intent: Intent =
                    Intent(fragment.context, DownloadTemplateImageActivity::class.java)
                // Other template types open the download screen directly with the fetched template
                // and flags marking it as predefined and opened from home.
                AppUtils.putExtrasFlags(
                    intent,
                    "from_home",
                    true,
                    "UserId",
                    "user_id"
                )
                intent.putExtra("is_using_predefine_template", true)
                intent.putExtra("template", it)
                fragment.startActivity(intent)
            }
        }
    }

    override fun onTemplateBookmarkToggled(
        sortTempalateModel: SortTemplateModel,
        newStatus: Boolean
    ) {
        // The new state comes from the adapter; HomeFragment applies it by template id.
        HomeFragment.toggleBookmark(fragment, newStatus, sortTempalateModel.id)
    }

}
