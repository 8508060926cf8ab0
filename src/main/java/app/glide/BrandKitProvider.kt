/*
 * Supplies fixed catalogues: interface and speech languages, colour swatches, brand kit element
 * lists for business and party profiles, photo-movie transitions and picker menu entries. Every
 * list is built afresh on each call except the brand key list, which is one shared instance
 * refilled in place. Brand values are found by parsing the JSON stored under "UserData" into an
 * UploadBrandDetailsModel on every call, then picking a field by element key. The keys of the
 * brand kit items and of getBrandKeys are the names those lookups switch on.
 * getBrandElementValueFrom instead takes a model from the caller, and the same stored JSON also
 * drives the content-creator check and the social media count.
 */
package app.glide

import android.content.Context
import android.graphics.Color
import app.util.getStringValue
import com.alvovan.adbanao.model.AppLanguage
import com.alvovan.adbanao.model.AudioSupportLanguage
import com.alvovan.adbanao.model.BackgroundColorModel
import com.alvovan.adbanao.model.BrandKitModel
import com.alvovan.adbanao.model.MenuListModel
import com.alvovan.adbanao.model.TransitionItem
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.gson.internal.Primitives
import com.google.gson.Gson
import com.hw.photomovie.PhotoMovieFactory.MovieType

object BrandKitProvider {

    /**
     * Ten interface languages with English first; each pairs the name in its own script with its
     * English name, a constant 0 and a two-letter code. Urdu and Kannada appear here but not in
     * getAudioLanguages.
     */
    fun getAppLanguages(): List<AppLanguage> {
        return listOf(

            AppLanguage("English", "English", 0, "en"),
            AppLanguage("मराठी", "Marathi", 0, "mr"),
            AppLanguage("हिंदी", "Hindi", 0, "hi"),
            AppLanguage("தமிழ்", "Tamil", 0, "ta"),
            AppLanguage("বাংলা", "Bengali", 0, "bn"),
            AppLanguage("ગુજરાતી", "Gujarati", 0, "gu"),
            AppLanguage("తెలుగు", "Telugu", 0, "te"),
            AppLanguage("اردو", "Urdu", 0, "ur"),
            AppLanguage("ಕನ್ನಡ", "Kannada", 0, "kn"),

            AppLanguage("മലയാളം", "Malayalam", 0, "ml")

        )
    }
    /**
     * Nine speech languages, each with a language-region tag such as "hi-IN". The order differs
     * from getAppLanguages, so an index in one list does not point to the same language in the
     * other, and Punjabi is only here.
     */
    fun getAudioLanguages(): List<AudioSupportLanguage> {
        return listOf(
            AudioSupportLanguage("Hindi", "hi-IN"),
            AudioSupportLanguage("Marathi", "mr-IN"),
            AudioSupportLanguage("English", "en-US"),
            AudioSupportLanguage("Gujarati", "gu-IN"),
            AudioSupportLanguage("Bengali", "bn-IN"),
            AudioSupportLanguage("Tamil ", "ta-IN"),
            AudioSupportLanguage("Telugu ", "te-IN"),
            AudioSupportLanguage("Malayalam ", "ml-IN"),
            AudioSupportLanguage("Punjabi ", "pa-IN")
        )
    }


    /**
     * Builds 33 swatches: 28 unnamed ones parsed from hex strings, then five named Color
     * constants. paletteHexes tells the two groups apart only by the null name, so a new unnamed
     * entry joins the light or dark list automatically and a named one joins neither.
     */
    fun getBackgroundColors(context: Context): ArrayList<BackgroundColorModel> {
        val list = ArrayList<BackgroundColorModel>()
        // Color.parseColor returns an opaque ARGB int, e.g. "#d1e4e8" gives 0xFFD1E4E8; a
        // malformed string would throw IllegalArgumentException while the list is built.
        list.add(BackgroundColorModel(Color.parseColor("#d1e4e8"), null))
        list.add(BackgroundColorModel(Color.parseColor("#d2e8db"), null))
        list.add(BackgroundColorModel(Color.parseColor("#bccfd3"), null))
        list.add(BackgroundColorModel(Color.parseColor("#c2dbbe"), null))
        list.add(BackgroundColorModel(Color.parseColor("#a1d4df"), null))
        list.add(BackgroundColorModel(Color.parseColor("#cb9ee1"), null))
        list.add(BackgroundColorModel(Color.parseColor("#f3d2db"), null))
        list.add(BackgroundColorModel(Color.parseColor("#e3c8db"), null))
        list.add(BackgroundColorModel(Color.parseColor("#f9f6c1"), null))
        list.add(BackgroundColorModel(Color.parseColor("#ede2bf"), null))
        list.add(BackgroundColorModel(Color.parseColor("#d3e6ed"), null))
        list.add(BackgroundColorModel(Color.parseColor("#eed2c7"), null))
        list.add(BackgroundColorModel(Color.parseColor("#e0d7ff"), null))
        list.add(BackgroundColorModel(Color.parseColor("#d7e0c7"), null))
        list.add(BackgroundColorModel(Color.parseColor("#def8db"), null))
        list.add(BackgroundColorModel(Color.parseColor("#fff1e5"), null))
        list.add(BackgroundColorModel(Color.parseColor("#a90735"), null))
        list.add(BackgroundColorModel(Color.parseColor("#081d87"), null))
        list.add(BackgroundColorModel(Color.parseColor("#1b4332"), null))
        list.add(BackgroundColorModel(Color.parseColor("#101c32"), null))
        list.add(BackgroundColorModel(Color.parseColor("#69120b"), null))
        list.add(BackgroundColorModel(Color.parseColor("#860001"), null))
        list.add(BackgroundColorModel(Color.parseColor("#6a5935"), null))
        list.add(BackgroundColorModel(Color.parseColor("#f3c317"), null))
        list.add(BackgroundColorModel(Color.parseColor("#1d7773"), null))
        list.add(BackgroundColorModel(Color.parseColor("#50373b"), null))
        list.add(BackgroundColorModel(Color.parseColor("#6e0034"), null))
        list.add(BackgroundColorModel(Color.parseColor("#684fa3"), null))


        // Named entries come after index 27, so positions 0 to 27 always hold the unnamed palette.
        list.add(BackgroundColorModel(Color.WHITE, "White"))
        list.add(BackgroundColorModel(Color.BLACK, "Black"))
        list.add(BackgroundColorModel(Color.GRAY, "Gray"))
        list.add(BackgroundColorModel(Color.DKGRAY, "Dark Gray"))
        list.add(BackgroundColorModel(Color.LTGRAY, "Light Gray"))

        return list
    }

    /**
     * The unnamed palette entries of getBackgroundColors whose luminance is at least 0.5, as
     * "#rrggbb" strings in palette order; getDarkColors gives the others.
     */
    @JvmStatic
    fun getLightColors(): List<String> = paletteHexes(true)

    /**
     * The unnamed entries with luminance below 0.5, in palette order; together with getLightColors
     * it covers all 28 exactly once.
     */
    @JvmStatic
    fun getDarkColors(): List<String> = paletteHexes(false)

    /**
     * Rebuilds the whole palette on each call, using the application context from AppController,
     * then keeps unnamed entries whose luminance test matches the flag; a value of exactly 0.5
     * counts as light. Masking with 0xFFFFFF drops the alpha byte, so 0xFFD1E4E8 becomes 0xD1E4E8
     * and formats as "#d1e4e8"; without the mask the negative int would print eight hex digits.
     * %06x also pads small values, e.g. 0x081D87 becomes "#081d87".
     */
    private fun paletteHexes(light: Boolean): List<String> =
        getBackgroundColors(com.alvovan.adbanao.app.AppController.getInstance().getAppContext())
            .filter { it.backgroundColorName == null && (androidx.core.graphics.ColorUtils.calculateLuminance(it.backgroundColorCode) >= 0.5) == light }
            .map { String.format("#%06x", 0xFFFFFF and it.backgroundColorCode) }


    /**
     * 24 primary swatches as literal strings, returned as written. Some use upper-case hex digits,
     * so comparing them with paletteHexes output, which is always lower case, needs a
     * case-insensitive match.
     */
    fun getPrimaryColorHexes(): List<String> {
        return listOf(
            "#3e4853", "#43a0d9",
            "#f4b600", "#9f1433",
            "#e68000", "#006746",
            "#0f4ecf","#f00055",
            "#35bb00","#5f0f40","#99a038",
            "#9f4c82",
            "#462d05", "#5724ff",
            "#aa8856","#9fc702",
            "#f1d13c","#05528c","#d08900",
            "#191970","#cd5c5c",
            "#033E3E","#E9AB17",
            "#C04000"
            )
    }

    /**
     * 26 accent swatches, all in lower-case hex, built as a new list on each call.
     */
    fun getAccentColorHexes(): List<String> {
        return listOf(
            "#01ba98",
            "#e5b175",
            "#58c0c3",
            "#e16162",
            "#c5443b",
            "#fabc37",
            "#9fff70",
            "#499aff",
            "#ab62fe",
            "#ef8570",
            "#fdf6b0",
            "#a99c94",
            "#ffd074",
            "#f0f5f8",
            "#669db2",
            "#62aa85",
            "#856e5e",
            "#c1fbfa",
            "#dda0dd",
            "#ffde17",
            "#b6b248",
            "#7cafa0",
            "#ffdbac",
            "#bdd4e6",
            "#fea8be",
            "#ffdb58"
        )
    }

    /**
     * 26 basic swatches in mixed letter case, returned unchanged.
     */
    fun getBasicColorHexes(): List<String> {
        return listOf(
            "#FFFFFF", "#C0C0C0",
            "#808080", "#000000",
            "#FF0000", "#EB9481",
            "#019a7f",
            "#daa900", "#0090da",
            "#960186",
            "#aa0030","#000120",
            "#4c7700", "#8d2900",
            "#745900","#ff5937","#ff7eff",
            "#b3beff", "#ccd400","#d8667b",
            "#e7dc9e","#5e1530","#7a2731","#897d5e",
            "#d2691e", "#4d2f66")
    }

    /**
     * 22 business items in display order. The first argument is the key that getBrandElementValue
     * and getBrandElementValueFrom switch on: Logo, Name, Website, Contact, Email, Address, Extra
     * Element, Slogan and Products & Services have a case there, while QR Code, Social Media,
     * company_logo, Customer Name and the snake_case keys get null. Labels come from string
     * resources where getString is used; the rest are fixed English text and are not translated.
     */
    fun getBusinessBrandKitItems(context: Context): ArrayList<BrandKitModel> {
        val list = ArrayList<BrandKitModel>()
        list.add(
            BrandKitModel(
                "Logo",
                R.drawable.logo_design_image,
                context.getString(R.string.logo)
            )
        )
        list.add(
            BrandKitModel(
                "QR Code",
                R.drawable.ic_qr,
                context.getString(R.string.qr_code)
            )
        )
        list.add(
            BrandKitModel(
                "Name",
                R.drawable.ic_name,
                context.getString(R.string.name)
            )
        )
        list.add(
            BrandKitModel(
                "Website",
                R.drawable.ic_website,
                context.getString(R.string.website)
            )
        )
        list.add(
            BrandKitModel(
                "Contact",
                R.drawable.ic_contact,
                context.getString(R.string.contact_number)
            )
        )
        list.add(
            BrandKitModel(
                "Email",
                R.drawable.ic_email,
                context.getString(R.string.e_mail)
            )
        )
        list.add(
            BrandKitModel(
                "Address",
                R.drawable.ic_address,
                context.getString(R.string.address)
            )
        )

        list.add(
            BrandKitModel(
                "Social Media",
                R.drawable.ic_social_media,
                context.getString(R.string.social_media)
            )
        )

        list.add(
            BrandKitModel(
                "Extra Element",
                R.drawable.ic_extra_elements,
                context.getString(R.string.extra_element)
            )
        )
        // A snake_case key with a fixed English label; the party list uses this same key.
        list.add(
            BrandKitModel(
                "company_logo",
                R.drawable.ic_frame,
                "Company Logo"
            )
        )
        list.add(
            BrandKitModel(
                "Slogan",
                R.drawable.ic_slogan,
                context.getString(R.string.slogan)
            )
        )
        list.add(
            BrandKitModel(
                "Products & Services",
                R.drawable.ic_products_and_services,
                context.getString(R.string.products_services)
            )
        )
        list.add(
            BrandKitModel(
                "Customer Name",
                R.drawable.ic_user,
                "Customer Name"
            )
        )

        // The product keys from here to product_image share the extra-elements icon and have no
        // case in either lookup method.
        list.add(
            BrandKitModel(
                "product_name",
                R.drawable.ic_extra_elements,
                "Product Name"
            )
        )
        list.add(
            BrandKitModel(
                "product_price",
                R.drawable.ic_extra_elements,
                "Price"
            )
        )
        list.add(
            BrandKitModel(
                "discounted_price",
                R.drawable.ic_extra_elements,
                "Discounted Price"
            )
        )
        list.add(
            BrandKitModel(
                "punch_line",
                R.drawable.ic_extra_elements,
                "Punch Line"
            )
        )
        list.add(
            BrandKitModel(
                "discount_percentage",
                R.drawable.ic_extra_elements,
                "Discount Percentage"
            )
        )
        list.add(
            BrandKitModel(
                "discount_amount",
                R.drawable.ic_extra_elements,
                "Discount Amount"
            )
        )
        list.add(
            BrandKitModel(
                "product_image",
                R.drawable.ic_extra_elements,
                "Product Image"
            )
        )

        // first_line and second_line reuse the products-and-services icon; like the product keys,
        // both lookups return null for them.
        list.add(
            BrandKitModel(
                "first_line",
                R.drawable.ic_products_and_services,
                "First Line"
            )
        )
        list.add(
            BrandKitModel(
                "second_line",
                R.drawable.ic_products_and_services,
                "Second Line"
            )
        )

        return list
    }


    /**
     * 13 party items. Photo, Organisation Logo, Name, Designation, Contact, Party, Website, Email
     * and Address resolve through the lookups; QR Code, Social Media, company_logo and Customer
     * Name do not. Keys shared with the business list are identical strings, so one lookup serves
     * both profiles.
     */
    fun getPartyBrandKitItems(context: Context): ArrayList<BrandKitModel> {
        val list = ArrayList<BrandKitModel>()
        list.add(
            BrandKitModel(
                "Photo",
                R.drawable.ic_photo_brandkit,
                context.getString(R.string.photo)
            )
        )

        list.add(
            BrandKitModel(
                "Organisation Logo",
                R.drawable.ic_organization,
                context.getString(R.string.organisation_logo)
            )
        )

        list.add(
            BrandKitModel(
                "QR Code",
                R.drawable.ic_qr,
                context.getString(R.string.qr_code)
            )
        )

        list.add(
            BrandKitModel(
                "Name",
                R.drawable.ic_name,
                context.getString(R.string.name)
            )
        )

        list.add(
            BrandKitModel(
                "Designation",
                R.drawable.ic_designation,
                context.getString(R.string.designation)
            )
        )

        list.add(
            BrandKitModel(
                "Contact",
                R.drawable.ic_contact,
                context.getString(R.string.contact_number)
            )
        )

        list.add(
            BrandKitModel(
                "Party",
                R.drawable.ic_political_party,
                context.getString(R.string.party_organisation)
            )
        )

        list.add(
            BrandKitModel(
                "Website",
                R.drawable.ic_website,
                context.getString(R.string.website)
            )
        )

        list.add(
            BrandKitModel(
                "Email",
                R.drawable.ic_email,
                context.getString(R.string.e_mail)
            )
        )

        list.add(
            BrandKitModel(
                "Address",
                R.drawable.ic_address,
                context.getString(R.string.address)
            )
        )

        list.add(
            BrandKitModel(
                "Social Media",
                R.drawable.ic_social_media,
                context.getString(R.string.social_media)
            )
        )

        list.add(
            BrandKitModel(
                "company_logo",
                R.drawable.ic_frame,
                "Company Logo"
            )
        )
        list.add(
            BrandKitModel(
                "Customer Name",
                R.drawable.ic_user,
                "Customer Name"
            )
        )

        return list
    }


    /**
     * One list instance for the object's lifetime. getBrandKeys hands out this same reference each
     * time, so a caller holding it sees it cleared and refilled by any later call, and changes a
     * caller makes last only until then.
     */
    private val brandKeys = ArrayList<String>()
    // Refills the shared list on every call.
    @JvmStatic fun getBrandKeys(): ArrayList<String> {
        // The list is emptied first, so after any number of calls it holds the fourteen keys
        // once each.
        brandKeys.clear()
        // Every key added here has a case in getBrandElementValue but none in
        // getBrandElementValueFrom, which only knows display names.
        brandKeys.add("brand_photo")
        // brand_logo is the only key whose value depends on profile_type.
        brandKeys.add("brand_logo")
        brandKeys.add("brand_name")
        brandKeys.add("brand_slogan")
        brandKeys.add("brand_website")
        brandKeys.add("brand_contact")
        brandKeys.add("brand_email")
        brandKeys.add("brand_address")
        brandKeys.add("brand_products_services")
        brandKeys.add("brand_header_image")
        brandKeys.add("brand_extra_element")
        brandKeys.add("brand_organisation_logo")
        brandKeys.add("brand_designation")
        brandKeys.add("brand_party")
        return brandKeys
    }

    // Returns null for an unknown element name and "" when no brand details are stored.
    @JvmStatic fun getBrandElementValue(brandElementName: String): String? {
        // Reads the stored JSON under "UserData" on each call; nothing is cached, so values follow
        // the latest stored string.
        val userData = getStringValue("UserData")
        // Gson returns null for a null or empty string, which leads to the "" result below;
        // malformed JSON throws JsonSyntaxException out of this method. Primitives.wrap leaves a
        // non-primitive class as it is, so this is a plain cast that passes null through.
        val uploadBrandDetailsModel = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(
            Gson().fromJson(
                userData, UploadBrandDetailsModel::class.java))
        uploadBrandDetailsModel?.let {
            when (brandElementName) {
                "brand_logo" -> {
                    // The comparison is case-sensitive: only profile_type exactly "Business"
                    // yields logo, and any other value, e.g. "business", yields partylogourl.
                    return if (it.profile_type.equals("Business"))
                        uploadBrandDetailsModel.logo
                    else uploadBrandDetailsModel.partylogourl

                }
                "Logo" -> {
                    // Unlike brand_logo, the display key "Logo" returns logo whatever the profile
                    // type.
                    return uploadBrandDetailsModel.logo

                }
                "Photo" -> {
                    return uploadBrandDetailsModel.photo

                }
                "Slogan" -> {
                    return uploadBrandDetailsModel.slogan
                }
                "brand_photo" -> {
                    return uploadBrandDetailsModel.photo
                }
                "brand_name" -> {
                    return uploadBrandDetailsModel.name
                }
                "Name" -> {
                    return uploadBrandDetailsModel.name

                }
                "brand_organisation_logo" -> {
                    return uploadBrandDetailsModel.partylogourl

                }
                "Organisation Logo" -> {
                    return uploadBrandDetailsModel.partylogourl

                }
                "brand_party" -> {
                    return uploadBrandDetailsModel.organization
                }
                "Party" -> {
                    return uploadBrandDetailsModel.organization

                }
                "brand_products_services" -> {
                    return uploadBrandDetailsModel.products_services
                }
                "Products & Services" -> {
                    return uploadBrandDetailsModel.products_services

                }
                "brand_slogan" -> {
                    return uploadBrandDetailsModel.slogan
                }
                "brand_email" -> {
                    return uploadBrandDetailsModel.email_id
                }
                "Email" -> {
                    return uploadBrandDetailsModel.email_id

                }
                "brand_website" -> {
                    return uploadBrandDetailsModel.website
                }
                "Website" -> {
                    return uploadBrandDetailsModel.website
                }
                "brand_contact" -> {
                    return uploadBrandDetailsModel.contact_no
                }
                "Contact" -> {
                    return uploadBrandDetailsModel.contact_no
                }
                "brand_address" -> {
                    return uploadBrandDetailsModel.address
                }
                "Address" -> {
                    return uploadBrandDetailsModel.address
                }
                "brand_header_image" -> {
                    return uploadBrandDetailsModel.header_image
                }
                "Header Image" -> {
                    // Header Image has no entry in either brand kit list, but brand_header_image
                    // from getBrandKeys reaches the same field.
                    return uploadBrandDetailsModel.header_image
                }
                "brand_extra_element" -> {
                    return uploadBrandDetailsModel.extra_element
                }
                "Extra Element" -> {
                    return uploadBrandDetailsModel.extra_element
                }

                "brand_designation" -> {
                    return uploadBrandDetailsModel.designation
                }
                "Designation" -> {
                    return uploadBrandDetailsModel.designation
                }
            }
            // Reached when the model parsed but no case matched, e.g. "QR Code" or a misspelt key.
            // This return leaves both the let block and the method, so the "" below is given only
            // when no model was parsed.
            return null
        }
        return ""
    }

    /**
     * Uses the same display-name mapping as getBrandElementValue on a model the caller passes in,
     * so nothing is read from storage. There are no brand_ keys, so "brand_name" returns null
     * here, and "Logo" returns logo with no profile_type check.
     */
    fun getBrandElementValueFrom(brandElementName: String,uploadBrandDetailsModel: UploadBrandDetailsModel): String? {
        when (brandElementName) {
            "Logo" -> {
                return uploadBrandDetailsModel.logo

            }
            "Photo" -> {
                return uploadBrandDetailsModel.photo

            }
            "Name" -> {
                return uploadBrandDetailsModel.name

            }
            "Organisation Logo" -> {
                return uploadBrandDetailsModel.partylogourl

            }
            "Party" -> {
                return uploadBrandDetailsModel.organization

            }
            "Products & Services" -> {
                return uploadBrandDetailsModel.products_services

            }
            "Slogan" -> {
                return uploadBrandDetailsModel.slogan
            }
            "Email" -> {
                return uploadBrandDetailsModel.email_id

            }
            "Website" -> {
                return uploadBrandDetailsModel.website
            }
            "Contact" -> {
                return uploadBrandDetailsModel.contact_no
            }
            "Address" -> {
                return uploadBrandDetailsModel.address
            }
            "Header Image" -> {
                return uploadBrandDetailsModel.header_image
            }
            "Extra Element" -> {
                return uploadBrandDetailsModel.extra_element
            }

            "Designation" -> {
                return uploadBrandDetailsModel.designation
            }
        }
        // Any key without a case ends here, including every brand_ key.
        return null
    }


    /**
     * Seven transitions whose ids equal their list positions 0 to 6, so list[id] finds the item;
     * all share one icon and differ only by label and MovieType.
     */
    fun getTransitionItems() : ArrayList<TransitionItem>{
        val list=ArrayList<TransitionItem>()
        list.add(TransitionItem(0,R.drawable.ic_movie_transfer,"LeftRight",MovieType.HORIZONTAL_TRANS))
        list.add(TransitionItem(1,R.drawable.ic_movie_transfer,"UpDown",MovieType.VERTICAL_TRANS))
        list.add(TransitionItem(2,R.drawable.ic_movie_transfer,"Window",MovieType.WINDOW))
        list.add(TransitionItem(3,R.drawable.ic_movie_transfer,"Gradient",MovieType.GRADIENT))
        list.add(TransitionItem(4,R.drawable.ic_movie_transfer,"Translation",MovieType.SCALE_TRANS))
        list.add(TransitionItem(5,R.drawable.ic_movie_transfer,"Thaw",MovieType.THAW))
        list.add(TransitionItem(6,R.drawable.ic_movie_transfer,"Scale",MovieType.SCALE))
        return list
    }

    /**
     * Parses "UserData" the same way getBrandElementValue does. Returns true when isContentCreator
     * is exactly "YES", when the stored "partner_content_creator" string is anything but "", or
     * when isMasterAdmin is exactly "YES". The comparisons are case-sensitive, so "yes" does not
     * count. With no stored data the ?. calls give null, and only the partner check can still
     * return true.
     */
    fun isContentCreatorUser() : Boolean{
        val userData = getStringValue("UserData")
        val uploadBrandDetailsModel = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(
            Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
        )

        if(uploadBrandDetailsModel?.isContentCreator=="YES" || getStringValue("partner_content_creator") != "")
            return true
        else if(uploadBrandDetailsModel?.isMasterAdmin=="YES")
            return true

        return false
    }


    /**
     * Camera is always at position 0 and gallery at 1; delete is added at position 2 only when
     * showDelete is true, so the list has two or three items.
     */
    fun getMenuItems(context: Context, showDelete: Boolean): ArrayList<MenuListModel> {
        val list = ArrayList<MenuListModel>()
        list.add(
            MenuListModel(
                context.getString(R.string.camera),
                R.drawable.ic_camera_dialog
            )
        )
        list.add(
            MenuListModel(
                context.getString(R.string.gallery),
                R.drawable.ic_gallery_dialog
            )
        )

        if(showDelete)
        list.add(
            MenuListModel(
                context.getString(R.string.delete),
                R.drawable.ic_delete
            )
        )


        return list
    }



    /**
     * Returns 0 when no data is stored or socialMediaList is null, otherwise the list size;
     * malformed stored JSON throws from fromJson.
     */
    fun getSocialMediaCount() : Int{
        var size =0
        val userData = getStringValue("UserData")
        val uploadBrandDetailsModel = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(
            Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
        )
        if(uploadBrandDetailsModel?.socialMediaList!=null){
            size=uploadBrandDetailsModel.socialMediaList!!.size
        }

        return size
    }

}
