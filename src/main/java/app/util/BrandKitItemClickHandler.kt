/*
 * Handles a tap on a brand kit item inside a BrandKitDialog. It maps the item's name to a stored
 * brand detail and a content type, then picks a route. A company logo opens an image gallery, and
 * the chosen file comes back through GalleryImageListener. Other items either deliver the stored
 * value directly, send a fixed social media image URL to the fragment's callback, or open a
 * BrandKitOptionDialog whose choice is handled by BrandKitOptionListener.
 */
package app.util

import app.slideshow.BrandKitOptionDialog
import app.ui.dialog.HeaderImageGalleryDialog
import app.util2.AppUtils
import com.alvovan.adbanao.model.BrandKitModel

@Suppress("MoveLambdaOutsideParentheses")
internal class BrandKitItemClickHandler(val fragment: BrandKitDialog) :
        (BrandKitModel) -> Unit {

    @Suppress("CascadeIf")
    override fun invoke(model: BrandKitModel) {
        // brandKitName must be non-null or !! throws. Items with no stored detail map to an empty
        // value. Unknown names and Social Media also get an empty type. Both "image" and "Image"
        // occur, and BrandKitOptionListener treats anything other than "text" as an image.
        val contentPair = when (model.brandKitName!!) {
            "Name" -> Pair(fragment.brandDetails.name, "text")
            "Designation" -> Pair(fragment.brandDetails.designation, "text")
            "Party" -> Pair(fragment.brandDetails.organization, "text")
            "Logo" -> Pair(fragment.brandDetails.logo, "image")
            "Contact" -> Pair(fragment.brandDetails.contact_no, "text")
            "Email" -> Pair(fragment.brandDetails.email_id, "text")
            "Website" -> Pair(fragment.brandDetails.website, "text")
            "Products & Services" -> Pair(fragment.brandDetails.products_services, "text")
            "Address" -> Pair(fragment.brandDetails.address, "text")
            "Header Image" -> Pair(fragment.brandDetails.header_image, "Image")
            "Extra Element" -> Pair(
                fragment.brandDetails.extra_element,
                "Image"
            )
            "Organisation Logo" -> Pair(
                fragment.brandDetails.partylogourl,
                "Image"
            )
            "Customer Name" -> Pair("", "text")
            "Photo" -> Pair(fragment.brandDetails.photo, "image")
            "Slogan" -> Pair(fragment.brandDetails.slogan, "text")
            "first_line" -> Pair("", "text")
            "second_line" -> Pair("", "text")
            "punch_line" -> Pair("", "text")
            "product_name" -> Pair("", "text")
            "product_image" -> Pair("", "Image")
            "product_price" -> Pair("", "text")
            "discount_amount" -> Pair("", "text")
            "discount_percentage" -> Pair("", "text")
            "discounted_price" -> Pair("", "text")
            "company_logo" -> Pair("", "Image")
            "Social Media" -> Pair("","")
            else -> Pair("", "")
        }

        // company_logo skips the admin-suggestion check. The gallery callback keeps the pair and
        // model, so the chosen file is delivered with this item's type and name.
        if (model.brandKitName == "company_logo"){
            HeaderImageGalleryDialog().apply {
                callback = GalleryImageListener(fragment, contentPair, model)
                show(fragment.childFragmentManager, "HeaderImageGalleryDialog")
            }
        } else {
            // Without admin suggestions, or for CRM users, the stored value goes straight back. A
            // null model field goes back as an empty string.
            if (!fragment.showAdminSuggestion || fragment.requireArguments().getBoolean("is_crm_user", false)){
                BrandKitDialog.deliverResult(
                    fragment,
                    contentPair.first ?: "",
                    contentPair.second,
                    model.brandKitName!!
                )
            } else {
                // Social Media sends a fixed image URL through the fragment's callback and closes
                // the dialog without calling deliverResult. If the callback is null, nothing is
                // sent, but the dialog still closes.
                if (model.brandKitName == "Social Media"){
                    fragment.callback?.onImageUploaded(
                        "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/social_media%2FFacebook_Instagram_Twitter_LinkedIn.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                        "Image",
                        model.brandKitName!!
                    )
                    fragment.dismiss()
                } else {
                    // The option dialog receives the content type, the item name, the current
                    // stored value (which may be null) and the fragment's language.
                    val args = AppUtils.newBundleTwo(
                        "content_type",
                        contentPair.second,
                        "brand_kit_name",
                        model.brandKitName!!
                    )
                    args.putString("brand_kit_value", contentPair.first)
                    args.putString("language", fragment.language)
                    BrandKitOptionDialog().apply {
                        arguments = args
                        // Picks and confirmations made in the option dialog go back to this same
                        // fragment through BrandKitOptionListener.
                        listener = BrandKitOptionListener(fragment)

                    }.show(fragment.childFragmentManager, "BrandkitOptionPreviewDialog")
                }
            }
        }
    }
}
