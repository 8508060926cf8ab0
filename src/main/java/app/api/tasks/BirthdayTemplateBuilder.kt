/*
 * Turns a list of birthday customers into sub categories that each hold one template, for display.
 * invoke first copies the customers into the view model's birthdayItems. It then builds a base sub
 * category and a base template from fixed JSON, and reads the user's profile from the stored
 * UserData string. Each customer gets a share message with the profile details filled in, and a
 * template id picked from the template data by occasion and by whether a photo exists. The
 * resulting list is published through the view model's subCategories LiveData.
 */
package app.api.tasks

import app.birthday.model.BirthdayCustomer
import app.birthday.model.BirthdayCustomerTemplateData
import app.collage.template.download.FileDownloader
import app.util.getStringValue
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

/**
 * Builds one sub category per customer, each holding a single template: the one chosen in the
 * user's birthday/anniversary settings, which the story screen loads by its id.
 */
class BirthdayTemplateBuilder(
    private val viewModel: BirthdayTemplateViewModel,
    private val items: List<BirthdayCustomer>,
) : (BirthdayCustomerTemplateData?) -> Unit {
    /**
     * Called with the template settings, or null when none could be read; with null, every
     * customer keeps the default template and no share message is set.
     */
    override fun invoke(data: BirthdayCustomerTemplateData?) {
        // birthdayItems is replaced, not appended to, so repeated calls don't pile up customers.
        viewModel.birthdayItems.clear()
        viewModel.birthdayItems.addAll(items)
        // Fixed JSON base that every entry built below is copied from.
        val subCategory = Gson().fromJson(
            """
                {
                "id": 153,
                "category_id": 8,
                "sub_category_name": "Birthday & Anniversary"
            }
            """.trimIndent(), GetSubCategoryModel::class.java
        )

        // Fixed default template whose remaining fields every customer's copy shares.
        val template = Gson().fromJson(
            """
                {
                    "id": 218741,
                    "sub_category_id": 153,
                    "template_type": "template",
                    "isVideo": "false",
                    "audio": null,
                    "aspect_ratio": "1080:1350",
                    "sample_image": "https://cdn.example/thumb-public/admin_poster_preview/sample_image/1700205055579_1700205055064.webp",
                    "is_subindusty_all": "false",
                    "sub_industry_type": "52",
                    "language": "Marathi",
                    "feature_image": "true",
                    "industry_sub_category": 831
                }
            """.trimIndent(), SortTemplateModel::class.java
        )

        // The stored profile supplies the business name, address and contact for the message
        // placeholders; a null field becomes an empty string.
        val myProfile = Gson().fromJson(
            getStringValue("UserData"),
            UploadBrandDetailsModel::class.java
        )

        val subCategories = mutableListOf<GetSubCategoryModel>()
        for (item in viewModel.birthdayItems) {
            // A valid birthdate gets the birthday message and templates, otherwise the anniversary ones
            val shareImage = data?.run {
                if (FileDownloader.isBirthday(item.birthdate)) {
                    item.shareMessage = bdayMessage
                        .replace("{Customer Name}", item.name)
                        .replace("{Business Name}", myProfile.name ?: "")
                        .replace("{Address}", myProfile.address ?: "")
                        .replace("{Contact}", myProfile.contact_no ?: "")

                    // A photo stored as the text "null" counts as no photo, so a customer with
                    // photo "null" on a birthday gets bdayTemplateNoProfile.
                    if (item.photo != null && item.photo != "null") bdayTemplateProfile
                    else bdayTemplateNoProfile
                } else {
                    item.shareMessage = annivMessage
                        .replace("{Customer Name}", item.name)
                        .replace("{Business Name}", myProfile.name ?: "")
                        .replace("{Address}", myProfile.address ?: "")
                        .replace("{Contact}", myProfile.contact_no ?: "")

                    if (item.photo != null && item.photo != "null") annivTemplateProfile
                    else annivTemplateNoProfile
                }
            } ?: ""
            // Each entry is named after its customer and gets a template copy with the chosen
            // template's id; with no template data the default template stays.
            subCategories.add(
                subCategory.copy(
                    sub_category_name = item.name,
                    templateList = arrayListOf(template.copy(id = shareImage.ifEmpty { template.id }))
                )
            )
        }

        // This is setValue on MutableLiveData, so invoke has to run on the main thread.
        viewModel.subCategories.value = subCategories
    }
}
